/*
 * Wires MomentsTabFragment's three ButterKnife fields to views found by id under the given root,
 * and clears them again on unbind.
 */
package com.jaldavia.home.moment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.home.R;
import com.jaldavia.ui.BaseToolBar;

public class MomentsTabFragment_ViewBinding implements Unbinder {
    private MomentsTabFragment target;

    @UiThread
    public MomentsTabFragment_ViewBinding(MomentsTabFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, so the layout
        // must contain all three views.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mBaseToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mBaseToolBar'", BaseToolBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MomentsTabFragment target = this.target;
        // unbind may be called only once. A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mBaseToolBar = null;
    }
}
