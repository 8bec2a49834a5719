/*
 * Connects HallHeadView's three annotated fields to their views in a given layout and clears them
 * again; unbind may run only once, since a second call throws IllegalStateException.
 */
package com.jaldavia.home.home.hall.Head;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.home.R;
import com.jaldavia.mobile.ui.widget.Banner;

public class HallHeadView_ViewBinding implements Unbinder {
    private HallHeadView target;

    @UiThread
    public HallHeadView_ViewBinding(HallHeadView target, View source) {
        this.target = target;

        // Each lookup checks both the id and the type and fails when the view is missing or of
        // another class.
        target.homeBannerTop = Utils.findRequiredViewAsType(source, R.id.home_banner_top, "field 'homeBannerTop'", Banner.class);
        target.homeRvHeadRecycler = Utils.findRequiredViewAsType(source, R.id.home_rv_head_recycler, "field 'homeRvHeadRecycler'", AutoPollRecyclerView.class);
        target.homeTvHeadRecommend = Utils.findRequiredViewAsType(source, R.id.home_tv_head_recommend, "field 'homeTvHeadRecommend'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HallHeadView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the check above.
        this.target = null;

        target.homeBannerTop = null;
        target.homeRvHeadRecycler = null;
        target.homeTvHeadRecommend = null;

    }
}
