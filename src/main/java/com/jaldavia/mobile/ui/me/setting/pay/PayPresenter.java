/*
 * Forwards payment-password and SMS-code actions from the screen to core services and passes their
 * success events back to the attached IPayView. None of the request methods return a result.
 * Results arrive later as event-bus events, and the handlers annotated here receive them on the
 * main thread. Only success events are handled in this class, so a failed request produces no view
 * callback from it.
 */
package com.jaldavia.mobile.ui.me.setting.pay;

import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.auth.OldLoginEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayPresenter extends BasePresenter<IPayView> {

    public void requestSmsCode(String phone) {
        CoreManager.getCore(IAuthCore.class).requestSMSCode(phone, 1);
    }

    public void setPayPwd(String pwd) {
        CoreManager.getCore(IUserService.class).getChargeMgr().setPayPwd(pwd);
    }

    public void resetPayPwd(String oldPwd, String newPwd) {
        CoreManager.getCore(IUserService.class).getChargeMgr().resetPayPwd(oldPwd, newPwd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSmsSuccess(OldLoginEvent.OnGetSmsSuccess event) {
        // The view may already be detached when an event arrives, and the event is then dropped.
        if (getView() == null)
            return;
        getView().onSmsCodeSent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetPayPwdSuccess(UserEvent.OnSetPayPwdSuccess event) {
        if (getView() == null)
            return;
        getView().onPayPwdSetSuccess();
    }

    public void checkUnBindSmsCode(String phone, String smsCode){
        // The result does not come back from this call; success arrives through
        // onCheckSmsCodeSuccess.
        CoreManager.getCore(IUserService.class).getMgr().checkSmsCode(phone, smsCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckSmsCodeSuccess(UserEvent.OnCheckSmsCodeSuccess event){
        if (getView() == null)
            return;
        getView().onSmsCodeChecked();
    }
}
