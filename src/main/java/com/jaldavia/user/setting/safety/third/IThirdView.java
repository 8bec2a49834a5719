/*
 * Results of binding a third-party account, delivered by ThirdBindPresenter.
 */
package com.jaldavia.user.setting.safety.third;

public interface IThirdView {
    void onBindSuccess();
    void onBindFailed(String message);
}
