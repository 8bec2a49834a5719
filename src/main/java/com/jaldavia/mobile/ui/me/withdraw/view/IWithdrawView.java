package com.jaldavia.mobile.ui.me.withdraw.view;

import com.pelridor.erban.libcommon.base.IMvpBaseView;
import com.pelridor.xchat_core.withdraw.bean.BankCardInfo;

import java.util.List;

/**
 * The binding screens of the withdrawal accounts (Alipay, bank card, WeChat), told by
 * WithdrawPresenter; each screen overrides the answers it asks for.
 */
public interface IWithdrawView extends IMvpBaseView {

    /** The SMS code was sent: count down before the next one. */
    default void startCountDown() {
    }

    /** The SMS code could not be sent. */
    default void onCodeError(String errMsg) {
    }

    /** The banks a card can be bound from. */
    default void onBankCardListLoaded(List<BankCardInfo> banks) {
    }

    /** An answer with nothing in it (no banks). */
    default void onDataEmpty() {
    }

    default void onBindAlipaySuccess() {
    }

    default void onBindAlipayError(String errMsg) {
    }

    default void onBindBankCardSuccess() {
    }

    default void onBindBankCardError(String errMsg) {
    }

    default void onBindWeixinSuccess() {
    }

    default void onBindWeixinError(String errMsg) {
    }
}
