package com.jaldavia.mobile.base.callback;

/**
 * The status pages a screen can show over its content instead of data: loading, no data, a
 * network error, and none of them.
 */
public interface IDataStatus {
    void showLoading();

    void showNoData();

    void showNetworkErr();

    void hideStatus();
}
