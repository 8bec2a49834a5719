/*
 * Forwards the activity's requests to the user and auth cores and turns their success events into
 * view calls. Request methods return nothing. Results arrive later as EventBus events on the main
 * thread. Each handler does nothing when no view is attached. Both verification routes, the
 * auth-button SMS check and the bind-button identity check, lead to the same showSetPayPwdStep
 * call.
 */
package com.jaldavia.mobile.ui.me.setting.pay.forget;

import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.api.user.bean.CashInfo;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.auth.OldLoginEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayForgetPresenter extends BasePresenter<IPayForgetView> {

    /**
     * May be null. The activity treats null as having no license number.
     */
    public CashInfo getCashInfo() {
        return CoreManager.getCore(IUserService.class).getProfile().getCashInfo();
    }

    public void requestSmsCode(String phone) {
        CoreManager.getCore(IAuthCore.class).requestSMSCode(phone, 1);
    }

    public void checkUnBindSmsCode(String phone, String code) {
        CoreManager.getCore(IUserService.class).getMgr().checkSmsCode(phone, code);
    }

    public void forgetPwd(String realName,String idCardNum,String phone,String smsCode) {
        // Completion is reported through OnForgetPayPwdSuccess, handled below.
        CoreManager.getCore(IUserService.class).getChargeMgr().forgetPayPwd(realName, idCardNum, phone, smsCode);
    }

    public void setPwd(String pwd) {
        // Completion is reported through OnSetPayPwdSuccess, which closes the screen.
        CoreManager.getCore(IUserService.class).getChargeMgr().setPayPwd(pwd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSmsSuccess(OldLoginEvent.OnGetSmsSuccess event) {
        // A view that has already detached is skipped, so a late event causes no UI work.
        if (getView() == null) {
            return;
        }
        getView().onSmsCodeSent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckSmsCodeSuccess(UserEvent.OnCheckSmsCodeSuccess event) {
        if (getView() == null) {
            return;
        }
        getView().showSetPayPwdStep();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForgetPayPwdSuccess(UserEvent.OnForgetPayPwdSuccess event) {
        if (getView() == null) {
            return;
        }
        getView().showSetPayPwdStep();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetPayPwdSuccess(UserEvent.OnSetPayPwdSuccess event) {
        if (getView() == null) {
            return;
        }
        getView().showSetPayPwdSuccess();
    }

}
