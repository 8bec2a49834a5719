/*
 * Income-screen callbacks beyond IPayView: an income error message and refresh completion.
 */
package com.jaldavia.mobile.ui.me.wallet.view;

/**
 * 收入view接口
 */
public interface IIncomeView extends IPayView {

    void showIncomeError(String error);


    void onRefreshComplete();
}
