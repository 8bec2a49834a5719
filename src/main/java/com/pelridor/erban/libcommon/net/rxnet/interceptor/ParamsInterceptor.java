/*
 * Appends a shared set of query parameters to the URL of each request, keeping its method and
 * body. With no parameters the request goes on unchanged.
 */
package com.pelridor.erban.libcommon.net.rxnet.interceptor;

import com.pelridor.erban.libcommon.net.rxnet.model.HttpParams;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 公共参数  链接拼接
 */
public class ParamsInterceptor implements Interceptor {

    private HttpParams params;

    public ParamsInterceptor(HttpParams params) {
        this.params = params;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        if (params == null || params.isEmpty()) {
            return chain.proceed(request.newBuilder().build());
        }
        // Setting scheme and host to their current values leaves the URL as it was, so the builder
        // starts from the full original URL, including its existing query.
        HttpUrl.Builder commonParamsUrlBuilder = request.url().newBuilder().scheme(request.url().scheme()).host(request.url().host());
        Set<Map.Entry<String, String>> entries = params.paramsMap.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            // addQueryParameter appends rather than replaces, so a name already in the URL ends up
            // twice, e.g. ?page=1 plus page=2 gives ?page=1&page=2.
            commonParamsUrlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        Request build = request.newBuilder()
                .method(request.method(), request.body())
                .url(commonParamsUrlBuilder.build())
                .build();
        return chain.proceed(build);

    }

}
