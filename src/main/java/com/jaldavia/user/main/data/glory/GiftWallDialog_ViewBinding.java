/*
 * Binds GiftWallDialog's six view fields from its layout and routes clicks on the send button to
 * onSendGiftClicked, following ButterKnife's Unbinder contract. unbind clears the fields, detaches
 * that listener and may be called only once.
 */
package com.jaldavia.user.main.data.glory;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.user.R;

public class GiftWallDialog_ViewBinding implements Unbinder {
  private GiftWallDialog target;

  private View viewGiftSend;

  /**
   * Throws IllegalStateException if any id is missing from source or a view has the wrong class.
   */
  @UiThread
  public GiftWallDialog_ViewBinding(GiftWallDialog target, View source) {
    this.target = target;

    View view;
    target.giftImageView = Utils.findRequiredViewAsType(source, R.id.gift_image, "field 'giftImageView'", ImageView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", AppCompatTextView.class);
    target.tvGiftPrice = Utils.findRequiredViewAsType(source, R.id.tv_gift_price, "field 'tvGiftPrice'", AppCompatTextView.class);
    target.FlBottomView = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'FlBottomView'", FrameLayout.class);
    target.tvGiftState = Utils.findRequiredViewAsType(source, R.id.tv_gift_state, "field 'tvGiftState'", AppCompatTextView.class);
    // The send button is both a field and a click target, so it is looked up once as a View, cast
    // for the field and kept in viewGiftSend.
    view = Utils.findRequiredView(source, R.id.btn_gift_send, "field 'btnGiftSend' and method 'onSendGiftClicked'");
    target.btnGiftSend = Utils.castView(view, R.id.btn_gift_send, "field 'btnGiftSend'", AppCompatTextView.class);
    viewGiftSend = view;
    // Debounced: further clicks are ignored until a re-enable posted to the main thread has run,
    // so a fast double tap sends one gift.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendGiftClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftWallDialog target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftImageView = null;
    target.tvGiftName = null;
    target.tvGiftPrice = null;
    target.FlBottomView = null;
    target.tvGiftState = null;
    target.btnGiftSend = null;

    // Detaching the listener drops its captured reference to the dialog.
    viewGiftSend.setOnClickListener(null);
    viewGiftSend = null;
  }
}
