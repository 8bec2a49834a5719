/*
 * Connects GiftSharePictureDialog's view fields and click handlers to the views of an inflated
 * layout. The constructor looks up each id under source, casts it to the field's type, and
 * attaches to each of the four share views a debouncing click listener that calls the matching
 * dialog method. It keeps those four views so that unbind can later detach their listeners. unbind
 * clears every dialog field and listener, and it may be called only once.
 */
package com.jaldavia.mobile.shape;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.app.R;

public class GiftSharePictureDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to reject a second call.
   */
  private GiftSharePictureDialog target;

  /**
   * Kept only so that unbind can remove the listeners; the dialog's own fields are cleared
   * separately.
   */
  private View qqView;
  private View wechatView;
  private View zoneView;
  private View momentsView;

  @UiThread
  public GiftSharePictureDialog_ViewBinding(final GiftSharePictureDialog target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error the library reports when the id is
    // missing from source or the view has the wrong type.
    target.giftTvShareText = Utils.findRequiredViewAsType(source, R.id.gift_tv_share_text, "field 'giftTvShareText'", TextView.class);
    target.giftIvShareFirstStar = Utils.findRequiredViewAsType(source, R.id.gift_iv_share_first_star, "field 'giftIvShareFirstStar'", ImageView.class);
    target.giftIvShareSecondStar = Utils.findRequiredViewAsType(source, R.id.gift_iv_share_second_star, "field 'giftIvShareSecondStar'", ImageView.class);
    target.giftIvShareThirdStar = Utils.findRequiredViewAsType(source, R.id.gift_iv_share_third_star, "field 'giftIvShareThirdStar'", ImageView.class);
    target.giftClDetailBg = Utils.findRequiredViewAsType(source, R.id.gift_cl_detail_bg, "field 'giftClDetailBg'", ConstraintLayout.class);
    target.giftFlBg = Utils.findRequiredViewAsType(source, R.id.gift_fl_bg, "field 'giftFlBg'", FrameLayout.class);
    // Share views are found and cast in two steps so the same View can receive both the field
    // assignment and the listener; DebouncingOnClickListener suppresses rapid repeated clicks.
    view = Utils.findRequiredView(source, R.id.gift_tv_share_qq, "field 'giftTvShareQq' and method 'onGiftTvShareQqClicked'");
    target.giftTvShareQq = Utils.castView(view, R.id.gift_tv_share_qq, "field 'giftTvShareQq'", TextView.class);
    qqView = view;
    // The listener calls the final constructor parameter, not this.target, so clearing this.target
    // in unbind would not stop it; unbind therefore removes the listener itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGiftTvShareQqClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_tv_share_wechat, "field 'giftTvShareWechat' and method 'onGiftTvShareWechatClicked'");
    target.giftTvShareWechat = Utils.castView(view, R.id.gift_tv_share_wechat, "field 'giftTvShareWechat'", TextView.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGiftTvShareWechatClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_tv_share_zone, "field 'giftTvShareZone' and method 'onGiftTvShareZoneClicked'");
    target.giftTvShareZone = Utils.castView(view, R.id.gift_tv_share_zone, "field 'giftTvShareZone'", TextView.class);
    zoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGiftTvShareZoneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_tv_share_moments, "field 'giftTvShareMoments' and method 'onGiftTvShareMomentsClicked'");
    target.giftTvShareMoments = Utils.castView(view, R.id.gift_tv_share_moments, "field 'giftTvShareMoments'", TextView.class);
    momentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGiftTvShareMomentsClicked();
      }
    });
    target.giftIvShareGift = Utils.findRequiredViewAsType(source, R.id.gift_iv_share_gift, "field 'giftIvShareGift'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftSharePictureDialog target = this.target;
    // A second call to unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftTvShareText = null;
    target.giftIvShareFirstStar = null;
    target.giftIvShareSecondStar = null;
    target.giftIvShareThirdStar = null;
    target.giftClDetailBg = null;
    target.giftFlBg = null;
    target.giftTvShareQq = null;
    target.giftTvShareWechat = null;
    target.giftTvShareZone = null;
    target.giftTvShareMoments = null;
    target.giftIvShareGift = null;

    // Removing the listeners drops the views' references back to the dialog, so the views no
    // longer invoke its handlers.
    qqView.setOnClickListener(null);
    qqView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    zoneView.setOnClickListener(null);
    zoneView = null;
    momentsView.setOnClickListener(null);
    momentsView = null;
  }
}
