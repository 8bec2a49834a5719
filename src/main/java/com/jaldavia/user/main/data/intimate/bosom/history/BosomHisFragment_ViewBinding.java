/*
 * Binds the fragment's list and no-data fields to views found in the given root, and clears them
 * again on unbind.
 */
package com.jaldavia.user.main.data.intimate.bosom.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.user.R;

public class BosomHisFragment_ViewBinding implements Unbinder {
	private BosomHisFragment target;

	@UiThread
	public BosomHisFragment_ViewBinding(BosomHisFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType fails at bind time if the id is missing or the view has a
		// different type.
		target.userLvBosomList = Utils.findRequiredViewAsType(source, R.id.user_lv_bosom_list, "field 'userLvBosomList'", ListView.class);
		target.userLlNoData = Utils.findRequiredViewAsType(source, R.id.user_ll_his_no_data, "field 'userLlNoData'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		BosomHisFragment target = this.target;
		// A second unbind throws, because the first one drops the target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.userLvBosomList = null;
		target.userLlNoData = null;
	}
}
