/*
 * Callbacks for a gold-exchange screen on top of IPayView: gold balance, award info, exchange
 * success with amount and time, errors, remaining exchange count, a code-and-message result and
 * refreshed WalletInfo.
 */
package com.jaldavia.mobile.ui.me.wallet.view;

import com.pelridor.xchat_core.pay.bean.ExchangeAwardInfo;
import com.pelridor.xchat_core.pay.bean.WalletInfo;

/**
 * 兑换金币view接口
 */
public interface IExchangeGoldView extends IPayView {
    void showGoldBalance(long goldNum);

    void showAwardInfo(ExchangeAwardInfo exchangeAwardInfo);

    void showExchangeSuccess(long goldNum, String exchangeTime);

    void showExchangeError(String err);

    void showExchangeCount(int restExchangeCount);

    void showExchangeResult(int code, String errMsg);

    void updateWalletInfo(WalletInfo walletInfo);
}
