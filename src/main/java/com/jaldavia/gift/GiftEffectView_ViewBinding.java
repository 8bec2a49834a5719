/*
 * Binds the views of a GiftEffectView to its fields and later releases them. The constructor finds
 * each id inside the given source view, checks its class and assigns it to the target. unbind
 * reverses this by setting each of those fields to null. The views form two parallel rows, the
 * second with field names ending in 2, plus giftLlDouble.
 */
package com.jaldavia.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Keeps the target only between construction and unbind; a null target marks the binding as
 * released.
 */
public class GiftEffectView_ViewBinding implements Unbinder {
  private GiftEffectView target;

  /**
   * Runs on the UI thread. findRequiredViewAsType throws when an id is missing from source or its
   * view has another class, and it uses the quoted description to name the failing field.
   */
  @UiThread
  public GiftEffectView_ViewBinding(GiftEffectView target, View source) {
    this.target = target;

    target.giftIvDoubleAvatar1 = Utils.findRequiredViewAsType(source, R.id.gift_iv_double_avatar1, "field 'giftIvDoubleAvatar1'", ImageView.class);
    target.giftTvDoubleSendNick = Utils.findRequiredViewAsType(source, R.id.gift_tv_double_send_nick, "field 'giftTvDoubleSendNick'", TextView.class);
    target.giftTvDoubleSend = Utils.findRequiredViewAsType(source, R.id.gift_tv_double_send, "field 'giftTvDoubleSend'", TextView.class);
    target.giftTvDoubleReceiveNick = Utils.findRequiredViewAsType(source, R.id.gift_tv_double_receive_nick, "field 'giftTvDoubleReceiveNick'", TextView.class);
    target.giftIvIcon = Utils.findRequiredViewAsType(source, R.id.gift_iv_icon, "field 'giftIvIcon'", ImageView.class);
    target.giftLlContent = Utils.findRequiredViewAsType(source, R.id.gift_ll_content, "field 'giftLlContent'", LinearLayout.class);
    // giftIvDoubleNum is checked as a TextView despite its Iv prefix, because the class argument,
    // not the field name, decides the check.
    target.giftIvDoubleNum = Utils.findRequiredViewAsType(source, R.id.gift_iv_double_num, "field 'giftIvDoubleNum'", TextView.class);
    target.giftIvDoubleSend = Utils.findRequiredViewAsType(source, R.id.gift_iv_double_send, "field 'giftIvDoubleSend'", ImageView.class);
    target.giftIvDoubleX = Utils.findRequiredViewAsType(source, R.id.gift_iv_double_x, "field 'giftIvDoubleX'", ImageView.class);
    target.giftLlDoubleCount = Utils.findRequiredViewAsType(source, R.id.gift_ll_double_count, "field 'giftLlDoubleCount'", LinearLayout.class);
    target.giftRlDouble1 = Utils.findRequiredViewAsType(source, R.id.gift_rl_double1, "field 'giftRlDouble1'", RelativeLayout.class);
    // The second row repeats the first in the same order, with ids ending in 2.
    target.giftIvDoubleAvatar2 = Utils.findRequiredViewAsType(source, R.id.gift_iv_double_avatar2, "field 'giftIvDoubleAvatar2'", ImageView.class);
    target.giftTvDoubleSendNick2 = Utils.findRequiredViewAsType(source, R.id.gift_tv_double_send_nick2, "field 'giftTvDoubleSendNick2'", TextView.class);
    target.giftTvDoubleSend2 = Utils.findRequiredViewAsType(source, R.id.gift_tv_double_send2, "field 'giftTvDoubleSend2'", TextView.class);
    target.giftTvDoubleReceiveNick2 = Utils.findRequiredViewAsType(source, R.id.gift_tv_double_receive_nick2, "field 'giftTvDoubleReceiveNick2'", TextView.class);
    target.giftIvIcon2 = Utils.findRequiredViewAsType(source, R.id.gift_iv_icon2, "field 'giftIvIcon2'", ImageView.class);
    target.giftLlContent2 = Utils.findRequiredViewAsType(source, R.id.gift_ll_content2, "field 'giftLlContent2'", LinearLayout.class);
    target.giftIvDoubleNum2 = Utils.findRequiredViewAsType(source, R.id.gift_iv_double_num2, "field 'giftIvDoubleNum2'", TextView.class);
    target.giftIvDoubleSend2 = Utils.findRequiredViewAsType(source, R.id.gift_iv_double_send2, "field 'giftIvDoubleSend2'", ImageView.class);
    target.giftIvDoubleX2 = Utils.findRequiredViewAsType(source, R.id.gift_iv_double_x2, "field 'giftIvDoubleX2'", ImageView.class);
    target.giftLlDoubleCount2 = Utils.findRequiredViewAsType(source, R.id.gift_ll_double_count2, "field 'giftLlDoubleCount2'", LinearLayout.class);
    target.giftRlDouble2 = Utils.findRequiredViewAsType(source, R.id.gift_rl_double2, "field 'giftRlDouble2'", RelativeLayout.class);
    // giftLlDouble has no second-row counterpart.
    target.giftLlDouble = Utils.findRequiredViewAsType(source, R.id.gift_ll_double, "field 'giftLlDouble'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftEffectView target = this.target;
    // A second unbind throws here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference means this binding no longer keeps the GiftEffectView reachable.
    this.target = null;

    // Each field bound in the constructor is reset here, so the view stops holding its child
    // views. A field added to the constructor needs a matching line in this list.
    target.giftIvDoubleAvatar1 = null;
    target.giftTvDoubleSendNick = null;
    target.giftTvDoubleSend = null;
    target.giftTvDoubleReceiveNick = null;
    target.giftIvIcon = null;
    target.giftLlContent = null;
    target.giftIvDoubleNum = null;
    target.giftIvDoubleSend = null;
    target.giftIvDoubleX = null;
    target.giftLlDoubleCount = null;
    target.giftRlDouble1 = null;
    target.giftIvDoubleAvatar2 = null;
    target.giftTvDoubleSendNick2 = null;
    target.giftTvDoubleSend2 = null;
    target.giftTvDoubleReceiveNick2 = null;
    target.giftIvIcon2 = null;
    target.giftLlContent2 = null;
    target.giftIvDoubleNum2 = null;
    target.giftIvDoubleSend2 = null;
    target.giftIvDoubleX2 = null;
    target.giftLlDoubleCount2 = null;
    target.giftRlDouble2 = null;
    target.giftLlDouble = null;
  }
}
