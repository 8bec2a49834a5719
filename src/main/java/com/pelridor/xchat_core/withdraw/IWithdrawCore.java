package com.pelridor.xchat_core.withdraw;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * Withdrawing diamonds as money. Answers go to IWithdrawCoreClient.
 */
public interface IWithdrawCore extends IBaseCore {

    /** The user's withdrawal state; answer onGetWithdrawUserInfo(Fail). */
    void getWithdrawUserInfo();

    /** The withdrawal products; answer onGetWithdrawList(Fail). */
    void getWithdrawList();

    /** Exchanges the product's diamonds for gold; answer onRequestExchange(Fail). */
    void requestExchange(int cashProdId);
}
