/*
 * Copies each annotated view from the inflated layout into the fragment's fields, and clears them
 * again on unbind. The constructor looks up each id in source and casts it to the field's type;
 * ButterKnife's Utils throws if a required view is missing or of the wrong type. The constructor
 * must run before the fragment reads any of these fields.
 */
package com.jaldavia.home.home.meet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.home.R;
import com.jaldavia.home.home.hall.Head.HallHeadView;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeMeetFragment_ViewBinding implements Unbinder {

  private HomeMeetFragment target;

  @UiThread
  public HomeMeetFragment_ViewBinding(HomeMeetFragment target, View source) {
    this.target = target;

    target.homeMeetTabIndicator = Utils
        .findRequiredViewAsType(source, R.id.home_meet_tab_indicator, "field 'homeMeetTabIndicator'",
            MagicIndicator.class);
    target.homeHallPager = Utils
        .findRequiredViewAsType(source, R.id.home_vp_meet_pager, "field 'homeHallPager'", ViewPager.class);
    target.homeSmartRefresh = Utils
        .findRequiredViewAsType(source, R.id.home_srl_meet_refresh, "field 'homeSmartRefresh'",
            SmartRefreshLayout.class);
    target.hallHeadView = Utils
        .findRequiredViewAsType(source, R.id.home_meet_head, "field 'hallHeadView'", HallHeadView.class);
    target.appbar_layout = Utils
        .findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbar_layout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMeetFragment target = this.target;
    // A second unbind throws, because target has already been set to null below.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is dropped first, then each field is nulled, so no views are held after
    // unbinding.
    this.target = null;

    target.homeMeetTabIndicator = null;
    target.homeHallPager = null;
    target.homeSmartRefresh = null;
    target.hallHeadView = null;
    target.appbar_layout = null;
  }
}
