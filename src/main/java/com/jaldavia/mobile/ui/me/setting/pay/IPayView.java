/*
 * Callbacks the payment-password screen gets when each server step succeeds.
 */
package com.jaldavia.mobile.ui.me.setting.pay;

public interface IPayView {
    void onSmsCodeSent();

    void onPayPwdSetSuccess();

    void onSmsCodeChecked();
}
