/*
 * Connects HomeHallFragment's four annotated fields to the views in its inflated layout, and
 * clears them on unbind.
 */
package com.jaldavia.home.home.hall;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.home.R;
import com.jaldavia.home.home.hall.Head.HallHeadView;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeHallFragment_ViewBinding implements Unbinder {
  private HomeHallFragment target;

  @UiThread
  public HomeHallFragment_ViewBinding(HomeHallFragment target, View source) {
    this.target = target;

    // Each lookup is required and checked by type, so a layout without one of these ids, or with a
    // different view class, fails when the fragment binds, not later at first use.
    target.homeMiTabIndicator = Utils.findRequiredViewAsType(source, R.id.home_mi_tab_indicator, "field 'homeMiTabIndicator'", MagicIndicator.class);
    target.homeHallPager = Utils.findRequiredViewAsType(source, R.id.home_vp_hall_pager, "field 'homeHallPager'", ViewPager.class);
    target.homeSmartRefresh = Utils.findRequiredViewAsType(source, R.id.home_srl_hall_refresh, "field 'homeSmartRefresh'", SmartRefreshLayout.class);
    target.hallHeadView = Utils.findRequiredViewAsType(source, R.id.home_hall_head, "field 'hallHeadView'", HallHeadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHallFragment target = this.target;
    // Clearing the target before nulling the fields makes a second unbind throw instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed views go, even while the fragment object itself stays
    // alive.
    target.homeMiTabIndicator = null;
    target.homeHallPager = null;
    target.homeSmartRefresh = null;
    target.hallHeadView = null;
  }
}
