/*
 * Adds a fixed set of headers to each outgoing request in an OkHttp chain. RxNetManager builds it
 * from an HttpHeaders object and registers it as an application interceptor.
 */
package com.pelridor.erban.libcommon.net.rxnet.interceptor;

import com.pelridor.erban.libcommon.net.rxnet.model.HttpHeaders;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 公共请求头
 */
public class HeaderInterceptor implements Interceptor {

    private HttpHeaders headers;

    public HeaderInterceptor(HttpHeaders headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        // With null or empty headers the request is only rebuilt unchanged and passed on.
        if (headers != null && !headers.isEmpty()) {
            Set<Map.Entry<String, String>> entries = headers.headersMap.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                // header() replaces any value the request already had under that name, so a shared
                // header overrides one set per call. Entries are applied in the map's insertion
                // order.
                requestBuilder.header(entry.getKey(), entry.getValue());
            }
            Request request = requestBuilder.build();
            return chain.proceed(request);
        }
        return chain.proceed(requestBuilder.build());
    }
}
