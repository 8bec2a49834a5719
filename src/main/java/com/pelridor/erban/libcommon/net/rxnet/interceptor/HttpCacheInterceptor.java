/*
 * Forces cache reads while the device is offline and rewrites the Cache-Control header of each
 * response. RxNetManager registers the same instance as both an application and a network
 * interceptor, so it runs on both sides of OkHttp's cache.
 */
package com.pelridor.erban.libcommon.net.rxnet.interceptor;

import android.content.Context;

import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.utils.RxNetWorkUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 缓存拦截器
 */
@SuppressWarnings("ConstantConditions")
public class HttpCacheInterceptor implements Interceptor {

    private Context context;

    public HttpCacheInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!RxNetWorkUtils.isNetworkAvailable(context)) {
            // When offline, the request's cache control is replaced with CacheControl.FORCE_CACHE before it
            // goes on.
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            L.info("没有网络,强制获取缓存!");
        }
        // Connectivity is checked again after the call, so the two checks can disagree if the
        // network changes in between.
        Response originalResponse = chain.proceed(request);
        if (RxNetWorkUtils.isNetworkAvailable(context)) {
            //有网的时候读接口上的@Headers里的配置
            String cacheControl = request.cacheControl().toString();
            return originalResponse.newBuilder()
                    .header("Cache-Control", cacheControl)
                    .removeHeader("Pragma")
                    .build();
        } else {
            return originalResponse.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28)
                    .removeHeader("Pragma")
                    .build();

        }
    }
}
