/*
 * Connects GiftKnapsackAttiredActivity's four view fields and two click handlers to views found
 * under a given root. The constructor looks up each id with the required-view helpers, which
 * throw, naming the field or method, if a view is missing or has the wrong type. It then sets
 * debouncing click listeners: the back arrow calls onViewClicked and the expire text calls
 * onExpireClick. The clickable views are kept so that unbind can detach their listeners, and
 * unbind may run only once.
 */
package com.jaldavia.gift.shop.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.gift.R;
import com.jaldavia.mobile.ui.me.bills.view.NoScrollViewPager;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;

public class GiftKnapsackAttiredActivity_ViewBinding implements Unbinder {
  private GiftKnapsackAttiredActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View arrowBackView;

  private View expireView;

  @UiThread
  public GiftKnapsackAttiredActivity_ViewBinding(GiftKnapsackAttiredActivity target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.giftKnapsackVp = Utils.findRequiredViewAsType(source, R.id.gift_knapsack_vp, "field 'giftKnapsackVp'", NoScrollViewPager.class);
    View view;
    // The plain View lookup lets the same view both fill the field through castView and receive
    // the listener.
    view = Utils.findRequiredView(source, R.id.gift_knapsack_arrow_back, "field 'giftKnapsackArrowBack' and method 'onViewClicked'");
    target.giftKnapsackArrowBack = Utils.castView(view, R.id.gift_knapsack_arrow_back, "field 'giftKnapsackArrowBack'", ImageView.class);
    arrowBackView = view;
    // The debouncing listener drops rapid repeat taps, so finish is not called several times in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gift_knspsack_expire, "field 'tvGiftKnspsackExpire' and method 'onExpireClick'");
    target.tvGiftKnspsackExpire = Utils.castView(view, R.id.tv_gift_knspsack_expire, "field 'tvGiftKnspsackExpire'", TextView.class);
    expireView = view;
    // Each tap on the expire text opens GiftExpireActivity once, with repeat taps debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpireClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftKnapsackAttiredActivity target = this.target;
    // target is cleared right after this check, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.giftKnapsackVp = null;
    target.giftKnapsackArrowBack = null;
    target.tvGiftKnspsackExpire = null;

    // Removing the listeners stops the views from reaching the activity through the anonymous
    // listener objects.
    arrowBackView.setOnClickListener(null);
    arrowBackView = null;
    expireView.setOnClickListener(null);
    expireView = null;
  }
}
