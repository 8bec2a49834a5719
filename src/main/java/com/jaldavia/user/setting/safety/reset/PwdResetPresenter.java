/*
 * Receives bus events on the main thread and forwards each one to an IUserResetView method. Every
 * handler returns early when no view is attached. Picking an account moves the screen to step 5
 * with that account's uid. A failure message leads to showError.
 */
package com.jaldavia.user.setting.safety.reset;

import com.jaldavia.service.api.user.LoginAction;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.mvp.BasePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PwdResetPresenter extends BasePresenter<IUserResetView> {
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSmsSuccess(UserEvent.OnGetSmsSuccess event) {
        if (getView() == null) return;
        getView().onSmsSent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopCountdown(LoginAction.OnStopCountdown event) {
        if (getView() == null) return;
        getView().stopCountdown();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetAccountSuccess(UserEvent.OnGetAccountSuccess event) {
        if (getView() == null) return;
        getView().showAccounts(event.getAccounts());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseAccountLogin(LoginAction.OnChooseAccountLogin event) {
        if (getView() == null) return;
        // The chosen account's uid becomes the userId handed to ResetPasswordFragment.
        getView().showStep(5, event.getAccount().getUid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetPwdSuccess(UserEvent.OnSetPwdSuccess event) {
        if (getView() == null) return;
        getView().onResetSuccess();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResetFailed(UserEvent.OnLoginFailed event) {
        if (getView() == null) return;
        getView().showError(event.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowDialog(LoginAction.OnShowDialog event) {
        if (getView() == null) return;
        getView().showWaitDialog();
    }
}
