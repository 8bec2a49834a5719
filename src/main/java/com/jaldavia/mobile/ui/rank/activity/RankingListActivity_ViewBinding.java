/*
 * Fills RankingListActivity's bound view fields from a source view and clears them again on
 * unbind. The constructor looks up each id and checks the view's type; ButterKnife's
 * findRequiredViewAsType fails when a view is missing or of a different type. unbind nulls every
 * field, and it may be called only once per binding.
 */
package com.jaldavia.mobile.ui.rank.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;

public class RankingListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private RankingListActivity target;

  @UiThread
  public RankingListActivity_ViewBinding(RankingListActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mArrowBack = Utils.findRequiredViewAsType(source, R.id.arrow_back, "field 'mArrowBack'", ImageView.class);
    target.llMyData = Utils.findRequiredViewAsType(source, R.id.ll_my_data, "field 'llMyData'", LinearLayout.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.flTopNor = Utils.findRequiredViewAsType(source, R.id.fl_top_nor, "field 'flTopNor'", FrameLayout.class);
    target.arrowBackBlack = Utils.findRequiredViewAsType(source, R.id.arrow_back_black, "field 'arrowBackBlack'", ImageView.class);
    target.indicatorScroll = Utils.findRequiredViewAsType(source, R.id.indicator_scroll, "field 'indicatorScroll'", MagicIndicator.class);
    target.flTopScroll = Utils.findRequiredViewAsType(source, R.id.fl_top_scroll, "field 'flTopScroll'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is cleared before the fields, so any later unbind call sees it as already done.
    this.target = null;

    target.mIndicator = null;
    target.mViewPager = null;
    target.mArrowBack = null;
    target.llMyData = null;
    target.ivUserHead = null;
    target.tvValue = null;
    target.ivIcon = null;
    target.flTopNor = null;
    target.arrowBackBlack = null;
    target.indicatorScroll = null;
    target.flTopScroll = null;
  }
}
