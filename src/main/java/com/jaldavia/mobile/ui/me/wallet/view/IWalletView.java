package com.jaldavia.mobile.ui.me.wallet.view;

/**
 * 我的钱包View
 */
public interface IWalletView extends IPayView {

    void onWalletRefreshed();

    /**
     * Wallet-specific error text, separate from the inherited showPayError.
     */
    void showWalletError(String error);
}
