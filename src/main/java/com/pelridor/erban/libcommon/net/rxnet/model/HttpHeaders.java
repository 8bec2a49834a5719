/*
 * Holds common request headers in an insertion-ordered map that HeaderInterceptor copies onto each
 * request.
 */
package com.pelridor.erban.libcommon.net.rxnet.model;

import java.util.LinkedHashMap;
import java.util.TimeZone;

/**
 * 请求公共请求头设置
 */
public class HttpHeaders {

    public static final TimeZone gmtTimeZone = TimeZone.getTimeZone("GMT");
    /**
     * Public and set in the constructor, so callers fill it directly and isEmpty() reads it
     * without a null check.
     */
    public LinkedHashMap<String, String> headersMap;

    private void initHeadersMap() {
        headersMap = new LinkedHashMap<>();
    }

    public HttpHeaders() {
        initHeadersMap();
    }


    public boolean isEmpty() {
        if (headersMap.isEmpty()) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "HttpHeaders{" +
                "headersMap=" + headersMap +
                '}';
    }
}
