package com.jaldavia.user.login.forget;

/**
 * View contract the presenter drives; it covers only the countdown display.
 */
public interface IForgetPasswordView {

    /**
     * 更新倒计时
     *
     * @param seconds 倒计数时间，为0则倒计时结束
     */
    void showCountdown(int seconds);

}
