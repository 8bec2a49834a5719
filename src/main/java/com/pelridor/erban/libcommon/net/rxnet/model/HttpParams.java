package com.pelridor.erban.libcommon.net.rxnet.model;

import java.util.LinkedHashMap;

/**
 * 请求公共参数设置
 */
public class HttpParams {

    /**
     * Starts empty; insertion order is the order ParamsInterceptor appends the parameters in.
     */
    public LinkedHashMap<String, String> paramsMap;

    public HttpParams() {
        paramsMap = new LinkedHashMap<>();
    }

    /**
     * True when no parameter has been added, which makes ParamsInterceptor pass requests through
     * as they are.
     */
    public boolean isEmpty() {
        return paramsMap.isEmpty();
    }

    @Override
    public String toString() {
        return "HttpParams{" +
                "paramsMap=" + paramsMap +
                '}';
    }
}
