/*
 * Callbacks through which the presenter pushes the wallet balance, the order JSON and the product
 * list to the recharge screen.
 */
package com.jaldavia.mobile.ui.me.wallet.charge;

import com.pelridor.xchat_core.pay.bean.ChargeBean;
import com.pelridor.xchat_core.pay.bean.WalletInfo;

import java.util.List;

public interface IChargeView {

    void showWalletInfo(WalletInfo event);

    void showChargeOrder(String infoJson);

    void showChargeList(List<ChargeBean> charges);
}
