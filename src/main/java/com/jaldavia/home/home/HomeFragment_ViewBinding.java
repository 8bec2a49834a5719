/*
 * Attaches a HomeFragment to its layout. The constructor looks up the indicator, pager, guide
 * stub, banner and active-page header image, failing with a descriptive error if any is missing or
 * of the wrong type. It then wires the rank, search and create-room buttons to their handlers. The
 * three button views are kept so unbind can detach their listeners. unbind may run only once; it
 * clears every field it set and removes the listeners.
 */
package com.jaldavia.home.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.home.R;
import com.jaldavia.mobile.ui.widget.Banner;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.jaldavia.ui.widget.BaseViewStub;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View viewRank;

  private View viewSearch;

  private View viewCreateRoom;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // One local is reused for each button; its value is copied into the matching field before the
    // listener is attached.
    View view;
    target.homeMiTopIndicator = Utils.findRequiredViewAsType(source, R.id.home_mi_top_indicator, "field 'homeMiTopIndicator'", MagicIndicator.class);
    target.homeVpPager = Utils.findRequiredViewAsType(source, R.id.home_vp_main_pager, "field 'homeVpPager'", ViewPager.class);
    target.homeBvsGuide = Utils.findRequiredViewAsType(source, R.id.home_bvs_guide, "field 'homeBvsGuide'", BaseViewStub.class);
    target.homeRecommendBanner = Utils.findRequiredViewAsType(source, R.id.home_banner_recommend, "field 'homeRecommendBanner'", Banner.class);
    target.homeActiveTop = Utils.findRequiredViewAsType(source, R.id.home_iv_active_top, "field 'homeActiveTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_btn_rank, "method 'onHomeBtnRankClicked'");
    viewRank = view;
    // The debouncing listener drops clicks that arrive too soon after another, on top of the
    // fragment's own 1000 ms check for room creation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHomeBtnRankClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_btn_search, "method 'onHomeBtnSearchClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHomeBtnSearchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_btn_creat_room, "method 'onHomeBtnCreatRoomClicked'");
    viewCreateRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHomeBtnCreatRoomClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets later code detect an unbound view through null checks,
    // as showRecommendBanners does.
    target.homeMiTopIndicator = null;
    target.homeVpPager = null;
    target.homeBvsGuide = null;
    target.homeRecommendBanner = null;
    target.homeActiveTop = null;

    viewRank.setOnClickListener(null);
    viewRank = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewCreateRoom.setOnClickListener(null);
    viewCreateRoom = null;
  }
}
