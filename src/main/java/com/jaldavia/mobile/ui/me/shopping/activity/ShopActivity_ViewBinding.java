/*
 * Binds the views of ShopActivity for Butter Knife. The constructor looks up each required view by
 * id in the source view, casts it and assigns it to the activity's matching field. unbind clears
 * all of them again. ButterKnife.bind in onCreate must run after setContentView so every id is
 * present. A missing or wrongly typed view fails the lookup with an error naming the field, and a
 * second call to unbind throws.
 */
package com.jaldavia.mobile.ui.me.shopping.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.widget.Banner;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.jaldavia.ui.BaseToolBar;
import com.opensource.svgaplayer.SVGAImageView;

public class ShopActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null to mark the bindings as cleared.
   */
  private ShopActivity target;

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target, View source) {
    this.target = target;

    // Each lookup passes the field description so its error message says which field is absent or
    // has the wrong type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", BaseToolBar.class);
    target.vpShop = Utils.findRequiredViewAsType(source, R.id.vp_shop, "field 'vpShop'", ViewPager.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mHeadWear = Utils.findRequiredViewAsType(source, R.id.iv_headwear, "field 'mHeadWear'", ImageView.class);
    target.svgaImageview = Utils.findRequiredViewAsType(source, R.id.svga_imageview, "field 'svgaImageview'", SVGAImageView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.mGive = Utils.findRequiredViewAsType(source, R.id.give, "field 'mGive'", TextView.class);
    target.mBuy = Utils.findRequiredViewAsType(source, R.id.buy, "field 'mBuy'", TextView.class);
    target.mEffectiveTime = Utils.findRequiredViewAsType(source, R.id.text, "field 'mEffectiveTime'", TextView.class);
    target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", FrameLayout.class);
    target.vpShopBanner = Utils.findRequiredViewAsType(source, R.id.vp_shop_banner, "field 'vpShopBanner'", Banner.class);
    target.flShopBanner = Utils.findRequiredViewAsType(source, R.id.fl_shop_banner, "field 'flShopBanner'", FrameLayout.class);
    target.flAvatar = Utils.findRequiredViewAsType(source, R.id.fl_avatar, "field 'flAvatar'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopActivity target = this.target;
    // Detects a repeated unbind through the nulled target.
    if (target == null)  {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.toolBar = null;
    target.vpShop = null;
    target.mAvatar = null;
    target.mHeadWear = null;
    target.svgaImageview = null;
    target.indicator = null;
    target.mGive = null;
    target.mBuy = null;
    target.mEffectiveTime = null;
    target.flBottom = null;
    target.vpShopBanner = null;
    target.flShopBanner = null;
    target.flAvatar = null;
  }
}
