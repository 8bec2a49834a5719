/*
 * Binds the topic detail activity's layout views to its fields and wires the publish button's
 * click to onTopicDetailFabPublishClick. The class is named by ButterKnife's Name_ViewBinding
 * convention, so ButterKnife.bind in the activity finds it. unbind reverses every assignment so
 * the binding no longer holds the activity.
 */
package com.jaldavia.home.moment.topic.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.home.R;
import com.jaldavia.home.moment.topic.detail.head.TopicDetailHeadView;
import com.jaldavia.ui.BaseToolBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class TopicDetailActivity_ViewBinding implements Unbinder {
    private TopicDetailActivity activity;

    private View publishFab;

    @UiThread
    public TopicDetailActivity_ViewBinding(TopicDetailActivity activity, View view) {
        this.activity = activity;

        // Each required lookup throws if the id is missing from the inflated layout or the view
        // has the wrong type, so a layout change fails at bind time rather than later.
        activity.mSwipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        activity.mBaseToolBar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mBaseToolBar'", BaseToolBar.class);
        activity.mTopicDetailHeadView = Utils.findRequiredViewAsType(view, R.id.topic_head_view, "field 'mTopicDetailHeadView'", TopicDetailHeadView.class);
        // The publish button is first found as a plain view, so the same reference can both be
        // cast into the field and kept in publishFab for clearing its listener in unbind.
        View view1 = Utils.findRequiredView(view, R.id.topic_detail_fab_publish, "field 'mFloatingActionButton' and method 'onTopicDetailFabPublishClick'");
        activity.mFloatingActionButton = Utils.castView(view1, R.id.topic_detail_fab_publish, "field 'mFloatingActionButton'", FloatingActionButton.class);
        publishFab = view1;
        // The debouncing listener drops taps that arrive before it has re-enabled itself after the
        // previous click, so a quick double tap opens the publish screen once.
        view1.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view2) {
                activity.onTopicDetailFabPublishClick();
            }
        });

        activity.mAppBarLayout = Utils.findRequiredViewAsType(view, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind throws, because the first one already set activity to null.
        TopicDetailActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.mSwipeRefreshLayout = null;
        activity.mRecyclerView = null;
        activity.mBaseToolBar = null;
        activity.mTopicDetailHeadView = null;
        activity.mFloatingActionButton = null;
        activity.mAppBarLayout = null;

        publishFab.setOnClickListener(null);
        publishFab = null;
    }
}
