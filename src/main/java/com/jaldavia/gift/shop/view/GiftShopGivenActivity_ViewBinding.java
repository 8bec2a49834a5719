/*
 * Connects GiftShopGivenActivity's three annotated view fields to views looked up by id in a given
 * root view, and clears them again on unbind.
 */
package com.jaldavia.gift.shop.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.gift.R;
import com.jaldavia.mobile.ui.me.bills.view.NoScrollViewPager;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;

public class GiftShopGivenActivity_ViewBinding implements Unbinder {
  private GiftShopGivenActivity target;

  @UiThread
  public GiftShopGivenActivity_ViewBinding(GiftShopGivenActivity target, View source) {
    this.target = target;

    // The lookup casts the view to the given class; the description string names the field in the
    // error raised when no matching view is found.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.giftShopGivenPage = Utils.findRequiredViewAsType(source, R.id.vp_gift_shop_given, "field 'giftShopGivenPage'", NoScrollViewPager.class);
    target.ivBackArrow = Utils.findRequiredViewAsType(source, R.id.gift_knapsack_arrow_back, "field 'ivBackArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftShopGivenActivity target = this.target;
    // Unbinding works once: target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.giftShopGivenPage = null;
    target.ivBackArrow = null;
  }
}
