// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.RequestCallback): result of an asynchronous call.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
