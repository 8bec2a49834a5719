/*
 * Connects the login screen to the user service. Calls from the view are passed to a login
 * controller, and results come back as EventBus events that the presenter turns into view calls on
 * the main thread. Every handler returns early when no view is attached, so events that arrive
 * after the view is gone are dropped. reset tears the session down by leaving the room, resetting
 * the user manager, logging out and closing the socket.
 */
package com.jaldavia.user.login;

import android.content.Context;

import com.jaldavia.service.api.connect.IConnectSvr;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.LoginAction;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.api.user.login.ILoginCtrl;
import com.jaldavia.service.api.user.login.UserAccount;
import com.jaldavia.ui.mvp.BasePresenter;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.auth.OldLoginEvent;
import com.pelridor.xchat_core.file.IFileCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginPresenter extends BasePresenter<ILoginView> {
    /**
     * Fetched once in the constructor, so every login and bind call of this presenter goes to the
     * same controller instance.
     */
    private ILoginCtrl mLoginCtrl;

    public LoginPresenter() {
        mLoginCtrl = CoreManager.getCore(IUserService.class).getMgr().getLoginCtrl();
    }

    /**
     * 手机登录
     */
    public void doPhoneLogin(String phone, String smsCode) {
        mLoginCtrl.loginByPhone(phone, smsCode);
    }

    /**
     * 账号密码登录
     */
    public void doIdLogin(String account, String password) {
        mLoginCtrl.idLogin(account, password);
    }

    /**
     * 微信登录
     */
    public void weChatLogin() {
        mLoginCtrl.weChatLogin();
    }

    /**
     * qq登录
     */
    public void qqLogin() {
        mLoginCtrl.qqLogin();
    }

    /**
     * 一键登录
     */
    public void flashLogin(String token) {
        mLoginCtrl.loginByToken(token);
    }

    public void report() {
        mLoginCtrl.report();
    }

    public void bindPhone(String phone, String smsCode) {
        mLoginCtrl.bindPhone(phone, smsCode);
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver these handlers on the main thread, so they can touch
     * the view directly; the null check covers events posted while no view is attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchPage(LoginAction.OnSwitchPage onSwitchPage) {
        if (getView() == null) {
            return;
        }
        getView().switchPage(onSwitchPage.getPage(), onSwitchPage.getPageId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginAction.OnLogin onLogin) {
        if (getView() == null) {
            return;
        }
        // The code, account and password from the login event go to the view unchanged.
        getView().onLoginResult(onLogin.getCode(), onLogin.getAccount(), onLogin.getPassword());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(UserEvent.OnLoginSuccess onLoginSuccess) {
        if (getView() == null) {
            return;
        }
        // The account is read from the profile when the event arrives, so the profile must already
        // hold the logged-in account; only its mobile and news flags are passed on.
        UserAccount account = CoreManager.getCore(IUserService.class).getProfile().getAccount();
        getView().onLoginSucceeded(account.isHasMobile(), account.isHasNews());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginFailed(UserEvent.OnLoginFailed onLoginFailed) {
        if (getView() == null) {
            return;
        }
        // Code 999999 sends the message to showMessageDialog instead of showError.
        if (onLoginFailed.getCode() == 999999) {
            getView().showMessageDialog(onLoginFailed.getMessage());
        } else {
            getView().showError(onLoginFailed.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKeyLoginFailed(OldLoginEvent.OnKeyLoginFailed onKeyLoginFailed) {
        if (getView() == null) {
            return;
        }
        getView().showToast(onKeyLoginFailed.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDismissDialog(LoginAction.OnDismissDialog onDismissDialog) {
        if (getView() == null) {
            return;
        }
        getView().hideProgress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowDialog(LoginAction.OnShowDialog onShowDialog) {
        if (getView() == null) {
            return;
        }
        getView().showProgress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSmsSuccess(UserEvent.OnGetSmsSuccess onGetSmsSuccess) {
        if (getView() == null) {
            return;
        }
        getView().onSmsSent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopCountdown(LoginAction.OnStopCountdown onStopCountdown) {
        if (getView() == null) {
            return;
        }
        getView().stopCountdown();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPhone(LoginAction.OnBindPhone onBindPhone) {
        if (getView() == null) {
            return;
        }
        // A bind request that arrives as an event is routed back through bindPhone to the
        // controller, and it is skipped entirely when no view is attached.
        bindPhone(onBindPhone.getPhone(), onBindPhone.getSmsCode());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPhoneSuccess(UserEvent.OnBindPhoneSuccess onBindPhoneSuccess) {
        if (getView() == null) {
            return;
        }
        // A successful phone bind ends the screen through finishView.
        getView().finishView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetAccountSuccess(UserEvent.OnGetAccountSuccess onGetAccountSuccess) {
        if (getView() == null) {
            return;
        }
        // The account list and its count are passed through exactly as the event carries them.
        getView().showAccounts(onGetAccountSuccess.getAccounts(), onGetAccountSuccess.getCount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginCommonFailed(OldLoginEvent.OnLoginCommonFailed onLoginCommonFailed) {
        if (getView() == null) {
            return;
        }
        // Common failures from the auth core go to showError with their error text, while
        // key-login failures become a toast.
        getView().showError(onLoginCommonFailed.getErrorMsg());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseAccountLogin(LoginAction.OnChooseAccountLogin onChooseAccountLogin) {
        if (getView() == null) {
            return;
        }
        // Position 3 logs in straight away, using the account's number as the account string and
        // its fake token as the password. Any other position opens page 5 (reset password) for the
        // account's uid.
        if (onChooseAccountLogin.getPosition() == 3) {
            getView().showProgress();
            // Appending "" turns the number into its string form, so for example 12345 becomes
            // "12345", which idLogin takes as the account name.
            doIdLogin(onChooseAccountLogin.getAccount().getErBanNo() + "", onChooseAccountLogin.getAccount().getFakeToken());
        } else {
            getView().switchPage(5, onChooseAccountLogin.getAccount().getUid());
        }
    }

    /**
     * The steps run in this order: leave the current room, reset the user manager, log out of
     * auth, then destroy the connection socket.
     */
    public void reset(Context context) {
        L.info(TAG, "reset");
        CoreManager.getCore(IRoomService.class).getRoomBasicMgr().leaveRoom();
        CoreManager.getCore(IUserService.class).getMgr().reset();
        CoreManager.getCore(IAuthCore.class).logout();
        CoreManager.getCore(IConnectSvr.class).destroySocket();
    }

    /**
     * Hands the file to the file core's upload; this method reports no outcome back to the caller.
     */
    public void uploadPhoto(File photoFile) {
        CoreManager.getCore(IFileCore.class).upload(photoFile);
    }
}
