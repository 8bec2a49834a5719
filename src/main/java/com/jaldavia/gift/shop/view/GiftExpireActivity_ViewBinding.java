/*
 * Connects GiftExpireActivity's three view fields to views found under a given root, and later
 * releases them. The constructor looks up each id in source and casts the view to the field's
 * type. Utils.findRequiredViewAsType throws an exception naming the field if the id is missing or
 * the type does not match. unbind nulls the fields and may run only once.
 */
package com.jaldavia.gift.shop.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.gift.R;
import com.jaldavia.mobile.ui.me.bills.view.NoScrollViewPager;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.jaldavia.ui.BaseToolBar;

public class GiftExpireActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings were already released.
   */
  private GiftExpireActivity target;

  @UiThread
  public GiftExpireActivity_ViewBinding(GiftExpireActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.gift_expire_toolbar, "field 'toolbar'", BaseToolBar.class);
    target.tabIndicator = Utils.findRequiredViewAsType(source, R.id.gift_expire_tab_indicator, "field 'tabIndicator'", MagicIndicator.class);
    target.vpGiftExpire = Utils.findRequiredViewAsType(source, R.id.vp_gift_expire, "field 'vpGiftExpire'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftExpireActivity target = this.target;
    // target is cleared right after this check, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabIndicator = null;
    target.vpGiftExpire = null;
  }
}
