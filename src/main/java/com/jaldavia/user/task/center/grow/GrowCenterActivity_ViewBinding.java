/*
 * Binds GrowCenterActivity's toolbar, coin text, header text and mission list fields from the
 * inflated layout by id, and nulls them on unbind so the activity drops its view references.
 */
package com.jaldavia.user.task.center.grow;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.user.R;

public class GrowCenterActivity_ViewBinding implements Unbinder {
    private GrowCenterActivity target;

    @UiThread
    public GrowCenterActivity_ViewBinding(GrowCenterActivity target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or has a different type, naming the field in
        // the message.
        target.userBar = Utils.findRequiredViewAsType(source, R.id.user_btb_grow_tool_bar, "field 'userBar'", BaseToolBar.class);
        target.userTvGrowGold = Utils.findRequiredViewAsType(source, R.id.user_tv_grow_gold, "field 'userTvGrowGold'", TextView.class);
        target.userTvTittle = Utils.findRequiredViewAsType(source, R.id.user_tv_grow_task_tittle, "field 'userTvTittle'", TextView.class);
        target.userRvRecycler = Utils.findRequiredViewAsType(source, R.id.user_rv_grow_new_recycler, "field 'userRvRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GrowCenterActivity target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field prevents later use of views that have been released.
        target.userBar = null;
        target.userTvGrowGold = null;
        target.userTvTittle = null;
        target.userRvRecycler = null;
    }
}
