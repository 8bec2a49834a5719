/*
 * Forwards code and unbind requests to the user service's login controller, and turns its EventBus
 * replies into view calls on the main thread. Each handler checks for a detached view before
 * calling it.
 */
package com.jaldavia.user.setting.safety.third.bind;

import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThirdUnbindPresenter extends BasePresenter<IUnbindView> {

    /**
     * Returns nothing; the result reaches the screen only through the subscribed event handlers
     * below.
     */
    public void requestSmsCode(String phone) {
        CoreManager.getCore(IUserService.class).getMgr().getLoginCtrl().requestSmsCode(phone);
    }

    public void unBindThird(int thirdType, String smsCode) {
        CoreManager.getCore(IUserService.class).getMgr().getLoginCtrl().unbindThird(thirdType, smsCode);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSmsSuccess(UserEvent.OnGetSmsSuccess event) {
        if (getView() == null) {
            return;
        }
        getView().startCountdown();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginFailed(UserEvent.OnLoginFailed event) {
        // The toast is shown even when the view is gone; only the view calls are skipped.
        BellToast.show(event.getMessage());
        if (getView() == null) {
            return;
        }
        getView().dismissLoading();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnbindThirdSuccess(UserEvent.OnUnbindThirdSuccess event) {
        BellToast.show("解绑成功");
        if (getView() == null) {
            return;
        }
        getView().dismissLoading();
        getView().closePage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnindThirdFailed(UserEvent.OnUnbindThirdFailed event) {
        BellToast.show(event.getMessage());
        if (getView() == null) {
            return;
        }
        getView().dismissLoading();
    }


}
