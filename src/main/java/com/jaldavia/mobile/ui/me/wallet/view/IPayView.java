/*
 * Base view contract that the wallet view interfaces extend: IMvpBaseView plus showing WalletInfo
 * and a pay error.
 */
package com.jaldavia.mobile.ui.me.wallet.view;

import com.pelridor.erban.libcommon.base.IMvpBaseView;
import com.pelridor.xchat_core.pay.bean.WalletInfo;

public interface IPayView extends IMvpBaseView {
    void showWalletInfo(WalletInfo walletInfo);

    void showPayError(String err);
}
