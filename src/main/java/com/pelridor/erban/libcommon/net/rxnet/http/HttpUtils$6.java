package com.pelridor.erban.libcommon.net.rxnet.http;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * requestId, listener and httpUtils must be set before the call is enqueued. A null listener drops
 * both outcomes; httpUtils must be non-null whenever listener is set.
 */
class HttpUtils$6 implements Callback<ResponseBody> {
        int requestId;
        HttpRequstListener listener;
        HttpUtils httpUtils;

        @Override
        public void onResponse(Call<ResponseBody> paramCall, Response<ResponseBody> paramResponse)
        {
            // The listener check comes first so dispatchResponse always receives a non-null
            // listener.
            if (listener != null)
            {
                HttpUtils localHttpUtils = httpUtils;
                int i = requestId;
                HttpRequstListener localHttpRequstListener = listener;
                localHttpUtils.dispatchResponse(i, paramCall, paramResponse, localHttpRequstListener);
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> paramCall, Throwable paramThrowable)
        {
            if (listener != null) {
                listener.onRequestFailed(requestId, paramCall, paramThrowable);
            }
        }
}
