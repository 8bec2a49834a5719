package com.jaldavia.mobile.ui.me.wallet.view;

/**
 * 我的钱包View
 */
public interface IWalletView extends IPayView {

    void openCash();

    /**
     * Shows the phone-binding prompt.
     */
    void showBindPhoneDialog(String error);
}
