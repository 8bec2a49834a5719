/*
 * Generic base for Retrofit callbacks that receive the raw ResponseBody.
 */
package com.pelridor.erban.libcommon.net.rxnet.callback;

import okhttp3.ResponseBody;

import retrofit2.Callback;

public abstract class HttpCallback<T> implements Callback<ResponseBody> {
}
