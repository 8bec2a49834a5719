/*
 * Connects WithdrawWayDialog's ten view fields to the views in its layout and routes clicks on
 * seven of them to the dialog's handler methods; unbind later clears the fields and the listeners.
 */
package com.jaldavia.mobile.ui.me.withdraw.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.app.R;

public class WithdrawWayDialog_ViewBinding implements Unbinder {
  private com.jaldavia.mobile.ui.me.withdraw.dialog.WithdrawWayDialog target;

  /**
   * Each clickable view is also kept in a field here, so unbind can remove its listener after the
   * target's fields are nulled.
   */
  private View viewChargeClose;

  private View viewBindWechat;

  private View viewBindAlpay;

  private View viewBindBank;

  private View viewWechatBind;

  private View viewAlipayBind;

  private View viewBankBind;

  /**
   * Each clickable view is found once with findRequiredView, cast to the field's type with
   * castView, and stored both in the target and in a private field. It then gets a
   * DebouncingOnClickListener that forwards to the named target method. The listener ignores
   * repeat taps made before the first tap is handled, so one double tap does not open two screens.
   */
  @UiThread
  public WithdrawWayDialog_ViewBinding(final com.jaldavia.mobile.ui.me.withdraw.dialog.WithdrawWayDialog target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the exception for a missing id or
    // wrong type shows which binding failed.
    view = Utils.findRequiredView(source, R.id.user_iv_charge_close, "field 'userIvChargeClose' and method 'onUserIvChargeCloseClicked'");
    target.userIvChargeClose = Utils.castView(view, R.id.user_iv_charge_close, "field 'userIvChargeClose'", ImageView.class);
    viewChargeClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserIvChargeCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_rl_bind_wechat, "field 'userRlBindWechat' and method 'onUserRlBindWechatClicked'");
    target.userRlBindWechat = Utils.castView(view, R.id.user_rl_bind_wechat, "field 'userRlBindWechat'", RelativeLayout.class);
    viewBindWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserRlBindWechatClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_rl_bind_alpay, "field 'userRlBindAlpay' and method 'onUserRlBindAlpayClicked'");
    target.userRlBindAlpay = Utils.castView(view, R.id.user_rl_bind_alpay, "field 'userRlBindAlpay'", RelativeLayout.class);
    viewBindAlpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserRlBindAlpayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_rl_bind_bank, "field 'userRlBindBank' and method 'onUserRlBindBankClicked'");
    target.userRlBindBank = Utils.castView(view, R.id.user_rl_bind_bank, "field 'userRlBindBank'", RelativeLayout.class);
    viewBindBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserRlBindBankClicked();
      }
    });
    // The three label texts only show state and have no handler, so they are looked up with
    // findRequiredViewAsType and given no listener.
    target.userTvBindWechatText = Utils.findRequiredViewAsType(source, R.id.user_tv_bind_wechat_text, "field 'userTvBindWechatText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_tv_wechat_bind, "field 'userTvWechatBind' and method 'onUserTvWechatBindClicked'");
    target.userTvWechatBind = Utils.castView(view, R.id.user_tv_wechat_bind, "field 'userTvWechatBind'", TextView.class);
    viewWechatBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserTvWechatBindClicked();
      }
    });
    target.userTvBindAlipayText = Utils.findRequiredViewAsType(source, R.id.user_tv_bind_alipay_text, "field 'userTvBindAlipayText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_tv_alipay_bind, "field 'userTvAlipayBind' and method 'onUserTvAlipayBindClicked'");
    target.userTvAlipayBind = Utils.castView(view, R.id.user_tv_alipay_bind, "field 'userTvAlipayBind'", TextView.class);
    viewAlipayBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserTvAlipayBindClicked();
      }
    });
    target.userTvBindBankText = Utils.findRequiredViewAsType(source, R.id.user_tv_bind_bank_text, "field 'userTvBindBankText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_tv_bank_bind, "field 'userTvBankBind' and method 'onUserTvBankBindClicked'");
    target.userTvBankBind = Utils.castView(view, R.id.user_tv_bank_bind, "field 'userTvBankBind'", TextView.class);
    viewBankBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserTvBankBindClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    com.jaldavia.mobile.ui.me.withdraw.dialog.WithdrawWayDialog target = this.target;
    // A second unbind throws because the first one cleared target. The sheet unbinds in
    // onDetachedFromWindow, so each binding supports one detach.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the dialog's references to its views.
    target.userIvChargeClose = null;
    target.userRlBindWechat = null;
    target.userRlBindAlpay = null;
    target.userRlBindBank = null;
    target.userTvBindWechatText = null;
    target.userTvWechatBind = null;
    target.userTvBindAlipayText = null;
    target.userTvAlipayBind = null;
    target.userTvBindBankText = null;
    target.userTvBankBind = null;

    // Listeners are removed through the kept view references, because the target fields are
    // already null. Each listener still holds the dialog, and removing them stops a later click
    // from reaching it after unbind.
    viewChargeClose.setOnClickListener(null);
    viewChargeClose = null;
    viewBindWechat.setOnClickListener(null);
    viewBindWechat = null;
    viewBindAlpay.setOnClickListener(null);
    viewBindAlpay = null;
    viewBindBank.setOnClickListener(null);
    viewBindBank = null;
    viewWechatBind.setOnClickListener(null);
    viewWechatBind = null;
    viewAlipayBind.setOnClickListener(null);
    viewAlipayBind = null;
    viewBankBind.setOnClickListener(null);
    viewBankBind = null;
  }
}
