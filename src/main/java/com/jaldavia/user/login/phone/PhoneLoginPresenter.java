/*
 * Presenter for phone login: forwards SMS code requests to the user service's login controller and
 * relays countdown ticks to the view.
 */
package com.jaldavia.user.login.phone;

import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.LoginAction;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneLoginPresenter extends BasePresenter<IPhoneLoginView> {

    public void requestSmsCode(String mobilePhoneNumber) {
        CoreManager.getService(IUserService.class).getMgr().getLoginCtrl().requestSmsCode(mobilePhoneNumber);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSmsTimerUpdate(LoginAction.OnSmsTimerUpdate action) {
        // Ticks that arrive after the view has detached are dropped; EventBus delivers them on the
        // main thread, so updateCountdown can touch views.
        if (getView() == null){
            return;
        }

        getView().updateCountdown(action.getSeconds());
    }

}
