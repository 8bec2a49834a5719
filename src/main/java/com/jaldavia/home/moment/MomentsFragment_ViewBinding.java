/*
 * Connects MomentsFragment to its layout in ButterKnife style. The constructor finds each required
 * view by id, stores it in the fragment's fields and attaches debounced click listeners that call
 * the fragment's handlers. unbind undoes this. A binding can be cleared only once: after unbind
 * the fragment reference is null, and a second call throws IllegalStateException.
 */
package com.jaldavia.home.moment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.home.R;
import com.jaldavia.mobile.ui.widget.Banner;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MomentsFragment_ViewBinding implements Unbinder {
    private MomentsFragment fragment;
    /**
     * Holds the clicked views so unbind can detach their listeners. The topic-more view has no
     * field in the fragment, so this is its only reference.
     */
    private View fabPublishView;
    private View topicMoreView;

    @UiThread
    public MomentsFragment_ViewBinding(final MomentsFragment target, View source) {
        fragment = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'mTagFlowLayout'", TagFlowLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_moment_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        // The publish button backs both a field and a click handler, so it is found once as a View
        // and then cast for the field.
        View view = Utils.findRequiredView(source, R.id.fab_publish, "field 'mFabPublish' and method 'onFabPublishClick'");
        target.mFabPublish = Utils.castView(view, R.id.fab_publish, "field 'mFabPublish'", FloatingActionButton.class);
        fabPublishView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs the handler
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFabPublishClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_topic_more, "method 'onRlTopicMore'");
        topicMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRlTopicMore();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MomentsFragment target = fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The fragment reference is cleared first, which marks the binding as spent before any
            // field is reset.
            fragment = null;
            target.mBanner = null;
            target.mMagicIndicator = null;
            target.mTagFlowLayout = null;
            target.mViewPager = null;
            target.mSwipeRefreshLayout = null;
            target.mAppBarLayout = null;
            target.mFabPublish = null;

            // Listeners are detached before the references are dropped, so these views no longer
            // call into the fragment.
            fabPublishView.setOnClickListener(null);
            fabPublishView = null;

            topicMoreView.setOnClickListener(null);
            topicMoreView = null;
        }
    }
}
