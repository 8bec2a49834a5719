package com.pelridor.erban.libcommon.net.rxnet;

import android.content.Context;

import com.dalvenix.core.log.L;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;

/**
 * The HTTP cache of the API requests: an OkHttp cache in a folder of the app's cache directory.
 * RetrofitManager's client stores responses there (as far as the server's cache headers allow),
 * and the settings screen clears it.
 */
public class RequestManager {

    private static final String TAG = "RequestManager";
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    private static final RequestManager instance = new RequestManager();

    private Cache httpCache;
    private final RequestCache cache = new RequestCache();

    public static RequestManager getInstance() {
        return instance;
    }

    public static RequestManager instance() {
        return instance;
    }

    /**
     * Opens the cache in the folder cacheDir under the app's cache directory. Must run before
     * RetrofitManager sends its first request for the client to use it.
     */
    public synchronized void init(Context context, String cacheDir) {
        httpCache = new Cache(new File(context.getCacheDir(), cacheDir), CACHE_SIZE);
    }

    /**
     * The OkHttp cache; null before init.
     */
    public synchronized Cache getHttpCache() {
        return httpCache;
    }

    public RequestCache getCache() {
        return cache;
    }

    /**
     * The stored responses.
     */
    public class RequestCache {

        /**
         * Deletes every stored response, on a background thread; does nothing before init.
         */
        public void clear() {
            final Cache httpCache = getHttpCache();
            if (httpCache == null) {
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        httpCache.evictAll();
                    } catch (IOException e) {
                        L.warn(TAG, "clear failed", e);
                    }
                }
            }, "request-cache-clear").start();
        }
    }
}
