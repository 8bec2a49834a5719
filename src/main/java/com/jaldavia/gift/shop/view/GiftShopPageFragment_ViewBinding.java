/*
 * Binds the gift shop fragment's five view fields to views found under a source root, and clears
 * them again. The constructor fills each field from a required view of the expected type. unbind
 * nulls the same fields and drops the target reference, so it can run only once.
 */
package com.jaldavia.gift.shop.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.gift.R;

public class GiftShopPageFragment_ViewBinding implements Unbinder {
  private GiftShopPageFragment target;

  @UiThread
  public GiftShopPageFragment_ViewBinding(GiftShopPageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another class; the quoted
    // string names the field in that error.
    target.mBottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'mBottomView'", ConstraintLayout.class);
    target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvCarPrice'", TextView.class);
    target.tvRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_time_limit, "field 'tvRemainTime'", TextView.class);
    target.btnGiftGive = Utils.findRequiredViewAsType(source, R.id.btn_gift_give, "field 'btnGiftGive'", TextView.class);
    target.btnGiftBuy = Utils.findRequiredViewAsType(source, R.id.btn_gift_buy, "field 'btnGiftBuy'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    GiftShopPageFragment target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomView = null;
    target.tvCarPrice = null;
    target.tvRemainTime = null;
    target.btnGiftGive = null;
    target.btnGiftBuy = null;
  }
}
