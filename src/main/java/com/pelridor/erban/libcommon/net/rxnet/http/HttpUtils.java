/*
 * Turns Retrofit results for raw ResponseBody calls into HttpRequstListener events.
 * ResponseCallback holds a request id, a listener and an HttpUtils instance, and hands responses
 * to dispatchResponse, which reads the body text; DiscardingCallback ignores both outcomes.
 */
package com.pelridor.erban.libcommon.net.rxnet.http;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HttpUtils {
    private final String scheme = "http";
    private boolean verbose = false;
    private final int timeoutSeconds = 10;

    private HttpUtils() {
    }

    /**
     * Listener must be non-null. body() is checked first, so errorBody() is used only when body() is null; when
     * both are null no callback fires.
     */
    final void dispatchResponse(int requestId, Call<ResponseBody> call,
                                Response<ResponseBody> response, HttpRequstListener listener) {
        //处理返回结果
        try {
            if (response != null) {
                if (response.body() != null) {
                    // string() reads the whole body into memory; a read error lands in the catch
                    // below and is reported as a failure.
                    listener.onRequestSucceeded(requestId, call, false, response.body().string());
                } else if (response.errorBody() != null) {
                    // An error body still goes to onRequestSucceeded, with isIOError set to true
                    // so the listener can tell it from a normal body.
                    listener.onRequestSucceeded(requestId, call, true, response.errorBody().string());
                }
            } else {
                listener.onRequestFailed(requestId, call, new Throwable("返回结果为空"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onRequestFailed(requestId, call, new Throwable("返回结果异常"));
        }
    }

    /**
     * All three fields must be set before the call is enqueued; httpUtils is dereferenced whenever
     * listener is non-null.
     */
    static class ResponseCallback implements Callback<ResponseBody> {
        int requestId;
        HttpRequstListener listener;
        HttpUtils httpUtils;

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
        {
            if (listener != null)
            {
                httpUtils.dispatchResponse(requestId, call, response, listener);
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t)
        {
            if (listener != null) {
                // Transport failures pass the original Throwable through unchanged.
                listener.onRequestFailed(requestId, call, t);
            }
        }
    }

    static class DiscardingCallback implements Callback<ResponseBody> {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
        }
    }
}
