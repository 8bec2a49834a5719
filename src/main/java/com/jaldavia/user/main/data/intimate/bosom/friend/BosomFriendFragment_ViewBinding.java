/*
 * Binds BosomFriendFragment's list view and no-data layout by id from the given root view, with no
 * click listeners. unbind nulls those two fields and throws IllegalStateException on any call
 * after the first.
 */
package com.jaldavia.user.main.data.intimate.bosom.friend;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.user.R;

public class BosomFriendFragment_ViewBinding implements Unbinder {
    private BosomFriendFragment target;

    @UiThread
    public BosomFriendFragment_ViewBinding(BosomFriendFragment target, View source) {
        this.target = target;

        target.userLvBosomList = Utils.findRequiredViewAsType(source, R.id.user_lv_bosom_list, "field 'userLvBosomList'", ListView.class);
        target.userLlNoData = Utils.findRequiredViewAsType(source, R.id.user_ll_his_no_data, "field 'userLlNoData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is nulled before the fields, so any later unbind call trips the repeat check.
        BosomFriendFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.userLvBosomList = null;
            target.userLlNoData = null;
        }
    }
}
