/*
 * Binds the topic screen's refresh layout, recycler view and toolbar fields to views looked up by
 * id in the source view, and clears them on unbind. Each lookup fails with an exception when the
 * view is missing or not of the declared type. unbind clears target first, so calling it a second
 * time throws instead of nulling the fields again.
 */
package com.jaldavia.home.moment.topic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.app.R;
import com.jaldavia.ui.BaseToolBar;

public class TopicActivity_ViewBinding implements Unbinder {
    private TopicActivity target;

    @UiThread
    public TopicActivity_ViewBinding(TopicActivity target, View source) {
        this.target = target;
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mBaseToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mBaseToolBar'", BaseToolBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mBaseToolBar = null;
    }
}
