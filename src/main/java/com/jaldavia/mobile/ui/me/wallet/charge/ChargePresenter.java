/*
 * Connects the recharge screen to the charge manager. Every request method fetches the manager
 * from IUserService through CoreManager and passes its arguments on unchanged. Results come back
 * as EventBus events, handled on the main thread and forwarded to the attached view. The handlers
 * fire only while this object is registered with EventBus.
 */
package com.jaldavia.mobile.ui.me.wallet.charge;

import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChargePresenter extends BasePresenter<IChargeView> {

    public ChargePresenter() {
    }

    /**
     * showDialog is passed on as given; the activity always passes true.
     */
    public void refreshWalletInfo(boolean showDialog) {
        CoreManager.getService(IUserService.class).getChargeMgr().refreshWalletInfo(showDialog);
    }

    public void chargeApply(String tokenId, String payType, String userIP) {
        CoreManager.getService(IUserService.class).getChargeMgr().chargeApply(tokenId,payType, userIP);
    }

    public void requestChargeList() {
        CoreManager.getService(IUserService.class).getChargeMgr().requestChargeList();
    }

    public void requestHuiJuPay(String openParam, String qrPayMode) {
        CoreManager.getService(IUserService.class).getChargeMgr().requestHuiJuPay(openParam,qrPayMode);
    }

    public void requestCharge(String chargeType, String userIP, String payType) {
        CoreManager.getService(IUserService.class).getChargeMgr().requestCharge(chargeType,userIP,payType);
    }

    public void getJoinPayData(String money, String type) {
        CoreManager.getService(IUserService.class).getChargeMgr().getJoinPayData(money,type);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetChargeSuccess(UserEvent.OnGetChargeSuccess onGetChargeSuccess) {
        // Once the view has detached, getView is null and the event is dropped; each of the three
        // handlers has this guard.
        if (getView() == null) {
            return;
        }
        getView().showChargeList(onGetChargeSuccess.getCharges());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWalletInfo(UserEvent.OnGetWalletInfo event) {
        if (getView() == null) {
            return;
        }
        getView().showWalletInfo(event.getWalletInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJoinPaySuccess(UserEvent.OnJoinPaySuccess event) {
        if (getView() == null) {
            return;
        }
        // The order JSON goes to showChargeOrder, which picks the payment route from its channel
        // field.
        getView().showChargeOrder(event.getOrderInfo());
    }

}
