/*
 * Assembles an OkHttpClient and a Retrofit instance from settings collected by the nested Builder.
 * Callers set values on the Builder, call create() to construct the manager, then build() to fetch
 * it, and use getRetrofit() to make service interfaces. The client chains logging, common headers,
 * common query parameters and the cache interceptor from CacheManager. Retrofit decodes bodies
 * with Gson and adapts calls to RxJava 2 types.
 */
package com.pelridor.erban.libcommon.net.rxnet.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelridor.erban.libcommon.net.rxnet.https.HttpsUtils;
import com.pelridor.erban.libcommon.net.rxnet.interceptor.HeaderInterceptor;
import com.pelridor.erban.libcommon.net.rxnet.interceptor.ParamsInterceptor;
import com.pelridor.erban.libcommon.net.rxnet.model.HttpHeaders;
import com.pelridor.erban.libcommon.net.rxnet.model.HttpParams;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RxNetManager {

    private CacheManager cacheManager;
    private OkHttpClient client;
    private Retrofit retrofit;
    private OkHttpClient.Builder clientBuilder;


    /**
     * Non-positive timeouts fall back to 15 s connect, 15 s read and 10 s write. A null cache
     * falls back to CacheManager's 100 MiB cache, and that manager's single cache interceptor is
     * added both as an application and as a network interceptor.
     */
    RxNetManager(Context context, String baseUrl, Cache cache, int connectTimeout, int readTimeout, int writeTimeout,
                 HttpHeaders headers, HttpParams params, HttpsUtils.SSLParams sslParams,
                 HostnameVerifier hostnameVerifier) {
        //初始化缓存
        cacheManager = new CacheManager(context);
        //初始化okhttp
        clientBuilder = new OkHttpClient.Builder();
        //开启Log
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs headers and full bodies of every request and response. As the first
        // application interceptor, it sees each request before the header and parameter
        // interceptors added after it change it.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        clientBuilder.addInterceptor(loggingInterceptor);

        //超时时间 默认15秒
        clientBuilder.connectTimeout(connectTimeout > 0 ? connectTimeout : 15, TimeUnit.SECONDS)
                .readTimeout(readTimeout > 0 ? readTimeout : 15, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout > 0 ? writeTimeout : 10, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor(headers)) //公共请求头
                .addInterceptor(new ParamsInterceptor(params)) //公共参数
                .addInterceptor(cacheManager.getCacheInterceptor())
                .addNetworkInterceptor(cacheManager.getCacheInterceptor())
                .cache(cache == null ? cacheManager.getCache() : cache); //缓存

        //https
        if (sslParams != null) {
            // Without sslParams or a verifier, OkHttp keeps its default socket factory and
            // hostname checks.
            clientBuilder.sslSocketFactory(sslParams.socketFactory, sslParams.trustManager);
        }
        if (hostnameVerifier != null) {
            clientBuilder.hostnameVerifier(hostnameVerifier);
        }

        // The client is built once here, so later changes to clientBuilder affect neither it nor
        // the Retrofit instance.
        client = clientBuilder.build();

        //gson转换器
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .serializeNulls().create();

        //Retrofit
        retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }

    /**
     * The returned Retrofit converts with a Gson that writes null fields explicitly and formats
     * dates as yyyy-MM-dd HH:mm:ss.
     */
    public Retrofit getRetrofit() {
        return retrofit;
    }


    /**
     * Collects settings for RxNetManager. None of its setters assign the timeout or cache fields,
     * so they stay 0 and null and the constructor's defaults apply.
     */
    public static final class Builder {

        private Context context;
        private String baseUrl;
        private int connectTimeout, readTimeout, writeTimeout;
        private HttpHeaders headers;
        private HttpParams params;
        private HttpsUtils.SSLParams sslParams;
        private HostnameVerifier hostnameVerifier;
        private Cache cache;
        private RxNetManager manager;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setHeaders(HttpHeaders headers) {
            this.headers = headers;
            return this;
        }

        public Builder setParams(HttpParams params) {
            this.params = params;
            return this;
        }

        /**
         * Builds SSL parameters from the given certificate streams through HttpsUtils, passing
         * null for its first two arguments. Each call replaces any certificates set earlier.
         */
        public Builder setCertificates(InputStream... certificates) {
            sslParams = HttpsUtils.createSslParams(null, null, certificates);
            return this;
        }

        public Builder setHostnameVerifier(HostnameVerifier hostnameVerifier) {
            this.hostnameVerifier = hostnameVerifier;
            return this;
        }


        /**
         * Constructs the manager from the current field values and must run before build(), which
         * otherwise returns null. Settings changed after this call only take effect on the next
         * create().
         */
        public void create() {
            manager = new RxNetManager(context, baseUrl, cache, connectTimeout, readTimeout, writeTimeout,
                    headers, params, sslParams, hostnameVerifier);
        }

        /**
         * Returns the manager made by the last create() call without building anything.
         */
        public RxNetManager build() {
            return manager;
        }
    }

}
