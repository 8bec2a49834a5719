/*
 * Wallet-screen callback beyond IPayView that shows an integer balance.
 */
package com.jaldavia.mobile.ui.me.wallet.view;

/**
 * 我的钱包View
 */
public interface IMyWalletView extends IPayView {

    void showBalance(int balance);
}
