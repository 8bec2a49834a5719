/*
 * Callbacks through which the phone-rebinding presenter moves its screen between steps.
 */
package com.jaldavia.user.setting.safety.phone;

public interface IPhoneView {
  void showCountdown();

  /**
   * 校验短信验证码成功后，显示新的手机号输入框
   */
  void showNewPhoneInput();

  /**
   * 绑定成功
   */
  void onBindSuccess();
}
