/*
 * Forwards SMS-code requests and checks to the login controller reached through CoreManager's
 * IUserService. It also receives timer events from EventBus on the main thread and passes the
 * remaining seconds to the view.
 */
package com.jaldavia.user.login.forget;

import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.LoginAction;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgetPasswordPresenter extends BasePresenter<IForgetPasswordView> {

    public void requestSmsCode(String phone) {
        CoreManager.getService(IUserService.class).getMgr().getLoginCtrl().requestSmsCode(phone);
    }

    public void checkSmsCode(String phone, String msgCode) {
        CoreManager.getService(IUserService.class).getMgr().getLoginCtrl().checkSmsCode(phone, msgCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSmsTimerUpdate(LoginAction.OnSmsTimerUpdate event) {
        // The view can be gone when a timer event arrives, and in that case the update is dropped.
        if (getView() == null) {
            return;
        }
        getView().showCountdown(event.getSeconds());
    }

}
