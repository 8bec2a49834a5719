/*
 * Forwards SMS-code and bind requests to the login controller reached through CoreManager's
 * IUserService, and relays countdown events to the view.
 */
package com.jaldavia.user.login.bind;

import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.LoginAction;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneBindPresenter extends BasePresenter<IPhoneBindView> {
    public void requestSmsCode(String phone) {
        CoreManager.getService(IUserService.class).getMgr().getLoginCtrl().requestSmsCode(phone);
    }

    public void bindPhone(String phone, String verifyCode) {
        CoreManager.getService(IUserService.class).getMgr().getLoginCtrl().bindPhone(phone, verifyCode);
    }

    /**
     * Delivered on the main thread, so the view can be updated directly. Events that arrive while
     * no view is attached are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSmsTimerUpdate(LoginAction.OnSmsTimerUpdate event) {
        if (getView() == null) {
            return;
        }
        getView().showCountdown(event.getSeconds());
    }
}
