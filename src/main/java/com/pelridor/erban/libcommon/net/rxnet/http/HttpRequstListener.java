/*
 * Receives the outcome of a raw ResponseBody request, tagged with the caller's request id.
 */
package com.pelridor.erban.libcommon.net.rxnet.http;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface HttpRequstListener {
    public void onRequestSucceeded(int reqID, Call<ResponseBody> call, boolean isIOError, String responseStr);

    public void onRequestFailed(int reqID, Call<ResponseBody> call, Throwable t);
}
