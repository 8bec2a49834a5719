/*
 * Receives withdrawal results as callbacks: one success method and one Fail method for each
 * IWithdrawCore request, and each Fail method takes a message. Every body is an empty default, so
 * a client overrides only what it needs. CoreManager finds these methods by name, so a rename must
 * also change the name strings in WithdrawCoreImpl.
 */
package com.pelridor.xchat_core.withdraw;

import com.pelridor.xchat_core.withdraw.bean.ExchangerInfo;
import com.pelridor.xchat_core.withdraw.bean.WithdrawInfo;
import com.pelridor.xchat_core.withdraw.bean.WithdrwaListInfo;

import java.util.List;

/**
 * Receives IWithdrawCore's answers (CoreManager.notifyClients).
 */
public interface IWithdrawCoreClient {

    default void onGetWithdrawUserInfo(WithdrawInfo info) {
    }

    default void onGetWithdrawUserInfoFail(String error) {
    }

    default void onGetWithdrawList(List<WithdrwaListInfo> list) {
    }

    default void onGetWithdrawListFail(String error) {
    }

    default void onRequestExchange(ExchangerInfo exchangerInfo) {
    }

    default void onRequestExchangeFail(String error) {
    }
}
