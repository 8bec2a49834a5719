package com.pelridor.xchat_core.common;

/**
 * App-wide notifications (CoreManager.notifyClients).
 */
public interface ICommonClient {

    /** Open web pages should load again (their content changed on the server). */
    default void onRecieveNeedRefreshWebView() {
    }
}
