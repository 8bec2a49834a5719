/*
 * Assigns the activity's toolbar, indicator and pager fields from a root view, and clears them
 * again on unbind.
 */
package com.jaldavia.home.square;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.home.R;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.jaldavia.ui.BaseToolBar;

public class HomeSquareActivity_ViewBinding implements Unbinder {
    private HomeSquareActivity activity;

    @UiThread
    public HomeSquareActivity_ViewBinding(HomeSquareActivity activity, View view) {
        this.activity = activity;
        // Each lookup requires the id to be present and of the given class; the quoted field name
        // is used only in the error message.
        activity.homeBtbToolbar = Utils.findRequiredViewAsType(view, R.id.home_btb_toolbar, "field 'homeBtbToolbar'", BaseToolBar.class);
        activity.homeMiTopIndicator = Utils.findRequiredViewAsType(view, R.id.home_mi_top_indicator, "field 'homeMiTopIndicator'", MagicIndicator.class);
        activity.homeVpSquarePager = Utils.findRequiredViewAsType(view, R.id.home_vp_square_pager, "field 'homeVpSquarePager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeSquareActivity activity = this.activity;
        // A second unbind throws, because the first call nulls the activity reference.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        // The fields are nulled after the guard, so the activity holds none of these views once it
        // is unbound.
        activity.homeBtbToolbar = null;
        activity.homeMiTopIndicator = null;
        activity.homeVpSquarePager = null;
    }
}
