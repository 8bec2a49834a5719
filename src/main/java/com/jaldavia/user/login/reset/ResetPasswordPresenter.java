/*
 * Presenter for the reset screen: passes the user id and the new password to the login controller
 * and tells the view when a set-password success event arrives.
 */
package com.jaldavia.user.login.reset;

import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResetPasswordPresenter extends BasePresenter<IResetPasswordView> {

    public void resetPassword(long userId, String password) {
        CoreManager.getService(IUserService.class).getMgr().getLoginCtrl().resetPassword(userId, password);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetPwdSuccess(UserEvent.OnSetPwdSuccess action) {
        // Success events received with no view attached are ignored; EventBus delivers them on the
        // main thread.
        if (getView() == null){
            return;
        }
        getView().showFindResult();
    }

}
