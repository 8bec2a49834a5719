/*
 * Binds the recharge screen's views and clicks. The constructor looks up each required view by id
 * in the root view, stores it in the activity's field, and gives the WeChat row, the Alipay row
 * and the confirm button click listeners that call the matching activity handlers. unbind reverses
 * this and may run only once: it nulls the activity's bound fields and detaches the three
 * listeners.
 */
package com.jaldavia.mobile.ui.me.wallet.charge;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.app.R;
import com.jaldavia.ui.BaseToolBar;

public class ChargeAndWithDrawActivity_ViewBinding implements Unbinder {
  private ChargeAndWithDrawActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View viewWechatCharge;

  private View viewAlpayCharge;

  private View viewBtnConfig;

  @UiThread
  public ChargeAndWithDrawActivity_ViewBinding(final ChargeAndWithDrawActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing or has another type,
    // so a layout mismatch shows up as soon as the screen binds.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.userTvGold = Utils.findRequiredViewAsType(source, R.id.user_tv_gold, "field 'userTvGold'", TextView.class);
    target.tvRechargeGold = Utils.findRequiredViewAsType(source, R.id.tv_recharge_gold, "field 'tvRechargeGold'", TextView.class);
    target.rlWalletGold = Utils.findRequiredViewAsType(source, R.id.rl_wallet_gold, "field 'rlWalletGold'", LinearLayout.class);
    target.userIVWechat = Utils.findRequiredViewAsType(source, R.id.user_iv_wechat_charge_checked, "field 'userIVWechat'", ImageView.class);
    // A view that is both a field and a click target is found once and then cast; the description
    // names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.user_ll_wechat_charge, "field 'userLlWechatCharge' and method 'onUserLlWechatChargeClicked'");
    target.userLlWechatCharge = Utils.castView(view, R.id.user_ll_wechat_charge, "field 'userLlWechatCharge'", LinearLayout.class);
    viewWechatCharge = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, then forwards the click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserLlWechatChargeClicked();
      }
    });
    target.userIvAlpay = Utils.findRequiredViewAsType(source, R.id.user_iv_alpay_charge_checked, "field 'userIvAlpay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.user_ll_alpay_charge, "field 'userLlAlpayCharge' and method 'onUserLlAlpayChargeClicked'");
    target.userLlAlpayCharge = Utils.castView(view, R.id.user_ll_alpay_charge, "field 'userLlAlpayCharge'", LinearLayout.class);
    viewAlpayCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserLlAlpayChargeClicked();
      }
    });
    target.userLvChargeGold = Utils.findRequiredViewAsType(source, R.id.user_lv_charge_gold, "field 'userLvChargeGold'", ListView.class);
    view = Utils.findRequiredView(source, R.id.user_btn_config, "field 'userBtnConfig' and method 'onUserBtnConfig'");
    target.userBtnConfig = Utils.castView(view, R.id.user_btn_config, "field 'userBtnConfig'", Button.class);
    viewBtnConfig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserBtnConfig();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeAndWithDrawActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.userTvGold = null;
    target.tvRechargeGold = null;
    target.rlWalletGold = null;
    target.userIVWechat = null;
    target.userLlWechatCharge = null;
    target.userIvAlpay = null;
    target.userLlAlpayCharge = null;
    target.userLvChargeGold = null;
    target.userBtnConfig = null;

    // Listeners are removed so the views no longer hold the listener objects that reference the
    // activity.
    viewWechatCharge.setOnClickListener(null);
    viewWechatCharge = null;
    viewAlpayCharge.setOnClickListener(null);
    viewAlpayCharge = null;
    viewBtnConfig.setOnClickListener(null);
    viewBtnConfig = null;
  }
}
