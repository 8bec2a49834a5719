/*
 * Recharge-screen callbacks added to IPayView's wallet and error hooks: load finished, user info,
 * messages, the ChargeBean option list, recharge failure and a created order id.
 */
package com.jaldavia.mobile.ui.me.wallet.view;

import com.pelridor.xchat_core.pay.bean.ChargeBean;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.List;

/**
 * @instruction 充值view接口
 */
public interface IChargeView extends IPayView {

    void onLoadComplete();

    void showUserInfo(UserInfo walletInfo);
    void showMessage(String errMsg);

    void showChargeList(List<ChargeBean> chargeBeans);

    void onChargeFailed(String err);

    void onOrderCreated(String orderId);
}
