/*
 * Callbacks the presenter uses to move the reset screen forward.
 */
package com.jaldavia.mobile.ui.me.setting.pay.forget;

public interface IPayForgetView {

    void onSmsCodeSent();

    void showSetPayPwdStep();

    void showSetPayPwdSuccess();
}
