/*
 * Callbacks the unbind presenter uses to drive the unbind screen.
 */
package com.jaldavia.user.setting.safety.third.bind;

public interface IUnbindView {

    void startCountdown();

    void dismissLoading();

    void closePage();

}
