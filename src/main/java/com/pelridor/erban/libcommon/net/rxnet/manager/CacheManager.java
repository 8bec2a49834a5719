/*
 * Creates the default OkHttp disk cache and the shared cache interceptor for RxNetManager, which
 * uses this cache only when no other cache is passed in.
 */
package com.pelridor.erban.libcommon.net.rxnet.manager;

import android.content.Context;

import com.pelridor.erban.libcommon.net.rxnet.interceptor.HttpCacheInterceptor;
import com.pelridor.erban.libcommon.net.rxnet.utils.RxFileUtils;

import java.io.File;

import okhttp3.Cache;

/**
 * 缓存管理
 */

final class CacheManager {

    private Cache cache;
    private HttpCacheInterceptor cacheInterceptor;

    CacheManager(Context context) {
        File cacheDirectory = new File(RxFileUtils.getCacheDirectory(context), "net");
        // The size limit is 1024*1024*100 = 104857600 bytes (100 MiB), stored under the "net"
        // subfolder of the directory RxFileUtils picks.
        cache = new Cache(cacheDirectory, 1024 * 1024 * 100);
        cacheInterceptor = new HttpCacheInterceptor(context);
    }


    public Cache getCache() {
        return cache;
    }

    public HttpCacheInterceptor getCacheInterceptor() {
        return cacheInterceptor;
    }
}
