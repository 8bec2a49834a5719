/*
 * Connects the five annotated views of MyKnapsackActivity to their fields. The constructor looks
 * up each id under the source view, checks its type and stores it in the matching field. unbind
 * sets every field and the stored target back to null.
 */
package com.jaldavia.mobile.ui.me.shopping.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.opensource.svgaplayer.SVGAImageView;

public class MyKnapsackActivity_ViewBinding implements Unbinder {
  private MyKnapsackActivity target;

  @UiThread
  public MyKnapsackActivity_ViewBinding(MyKnapsackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type; the
    // quoted field name is used in that error message.
    target.ivGoBack = Utils.findRequiredViewAsType(source, R.id.iv_go_back, "field 'ivGoBack'", ImageView.class);
    target.tvBackPackDeprecated = Utils.findRequiredViewAsType(source, R.id.tv_backpack_deprecated, "field 'tvBackPackDeprecated'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.svgaImageview = Utils.findRequiredViewAsType(source, R.id.svga_imageview, "field 'svgaImageview'", SVGAImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyKnapsackActivity target = this.target;
    // target is set to null just below, so a second unbind call ends here with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoBack = null;
    target.tvBackPackDeprecated = null;
    target.viewPager = null;
    target.magicIndicator = null;
    target.svgaImageview = null;
  }
}
