/*
 * Finds GiftView's two required views in the source view by id and type and assigns them to its
 * fields; unbind clears those fields again.
 */
package com.jaldavia.gift;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GiftView_ViewBinding implements Unbinder {
  private GiftView target;

  @UiThread
  public GiftView_ViewBinding(GiftView target, View source) {
    this.target = target;

    target.mGiftRlSend = Utils.findRequiredViewAsType(source, R.id.gift_rl_send, "field 'mGiftRlSend'", RelativeLayout.class);
    target.mGiftEffectView = Utils.findRequiredViewAsType(source, R.id.gift_effect_view, "field 'mGiftEffectView'", GiftEffectView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftView target = this.target;
    // A second unbind throws, because the target reference is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGiftRlSend = null;
    target.mGiftEffectView = null;
  }
}
