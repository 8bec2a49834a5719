/*
 * Forwards the phone screen's three requests to the user service: send a code, verify the code for
 * the bound number, and bind a new number. It turns the matching success events, delivered on the
 * main thread, into IPhoneView calls. Only success events are handled in this class, so a failed
 * request gets no view callback from here.
 */
package com.jaldavia.user.setting.safety.phone;

import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneBinderPresenter extends BasePresenter<IPhoneView> {
  /**
   * Returns at once. The outcome arrives later as OnGetSmsSuccess, which starts the countdown.
   */
  public void requestSmsCode(String phone) {
    CoreManager.getService(IUserService.class).getMgr().requestSmsCode(phone);
  }

  public void checkSmsCode(String phone, String smsCode) {
    CoreManager.getService(IUserService.class).getMgr().verifyBoundPhone(phone, smsCode);
  }

  public void bindNewPhone(String newNumber, String smsCode) {
    CoreManager.getService(IUserService.class).getMgr().bindPhone(newNumber, smsCode);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGetSmsSuccess(UserEvent.OnGetSmsSuccess event) {
    // Each handler drops its event when no view is attached.
    if (getView() == null) {
      return;
    }
    getView().showCountdown();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCheckSmsSuccess(UserEvent.OnCheckSmsSuccess event) {
    if (getView() == null) {
      return;
    }
    getView().showNewPhoneInput();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onBindPhoneSuccess(UserEvent.OnBindPhoneSuccess event) {
    if (getView() == null) {
      return;
    }
    getView().onBindSuccess();
  }
}
