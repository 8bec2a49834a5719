/*
 * Adapts Retrofit's Callback to a three-argument RetrofitResponseCallback, forwarding every
 * response or failure along with the RetrofitManager.MyCallBack given at construction. Both
 * references are stored as passed, so the handler decides how the caller's callback is notified.
 */
package com.pelridor.erban.libcommon.net.rxnet.callback;

import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitCallback<T> implements Callback<T> {
    private RetrofitManager.MyCallBack callBack;
    private RetrofitResponseCallback responseCallback;

    public RetrofitCallback(RetrofitManager.MyCallBack callBack, RetrofitResponseCallback responseCallback) {
        this.callBack = callBack;
        this.responseCallback = responseCallback;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // With no responseCallback the result is dropped, and the MyCallBack is never reached.
        if (responseCallback != null)
            responseCallback.onResponse(call, response, callBack);
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        if (responseCallback != null) {
            responseCallback.onFailure(call, throwable, callBack);
        }
    }

    public interface RetrofitResponseCallback<T> {
        void onResponse(Call<T> call, Response<T> response, RetrofitManager.MyCallBack callBack);

        void onFailure(Call<T> call, Throwable throwable, RetrofitManager.MyCallBack callBack);
    }
}
