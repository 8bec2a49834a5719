package com.pelridor.erban.libcommon.net.rxnet;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Json;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelridor.erban.libcommon.net.rxnet.callback.RetrofitCallback;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The app's API client. The get methods send the parameters in the query string, the others POST
 * them form-encoded; the header variants also send the given headers.
 *
 * The answer's JSON is parsed with Gson into the type argument of the callback (MyCallBack of
 * ServiceResult of X gives a ServiceResult whose data is an X; a Json callback gets fastjson's Json,
 * a String callback the text). A raw MyCallBack gets the type its own handle...(X) method takes,
 * else a ServiceResult.
 *
 * onResponse gets every answer the server sent with HTTP 2xx, whatever its "code": the callers read
 * isSuccess() / getCode() themselves (a code such as 2103 asks them for a recharge). onError gets
 * the network failures, answers that do not parse, and HTTP errors, with the server's message when
 * the answer has one. Both run on the main thread. A null callback sends the request and drops the
 * answer.
 */
public class RetrofitManager implements RetrofitCallback.RetrofitResponseCallback<ResponseBody> {

    private static final String TAG = "RetrofitManager";

    /**
     * Every request names its full URL; Retrofit only needs some base.
     */
    private static final String BASE_URL = "http://localhost/";

    private static final RetrofitManager instance = new RetrofitManager();

    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String apiKey;
    private ApiService api;

    public static RetrofitManager getInstance() {
        return instance;
    }

    /**
     * apiKey goes with every request as the header "apiKey" (none when empty). The context is not
     * kept: the client's HTTP cache comes from RequestManager.
     */
    public synchronized void init(Context context, String apiKey) {
        this.apiKey = apiKey;
        api = null;
    }

    public void doGet(String url, Map<String, String> params, MyCallBack callBack) {
        get(url, null, params, callBack);
    }

    public void doGetRequest(String url, Map<String, String> params, MyCallBack callBack) {
        get(url, null, params, callBack);
    }

    public void doGetRequest(String url, Map<String, String> headers, Map<String, String> params, MyCallBack callBack) {
        get(url, headers, params, callBack);
    }

    public void doGetRequestWithHeaders(String url, Map<String, String> headers, Map<String, String> params, MyCallBack callBack) {
        get(url, headers, params, callBack);
    }

    public void getRequest(String url, Map<String, String> params, MyCallBack callBack) {
        get(url, null, params, callBack);
    }

    public void getRequest(String url, Map<String, String> headers, Map<String, String> params, MyCallBack callBack) {
        get(url, headers, params, callBack);
    }

    public void doPost(String url, Map<String, String> params, MyCallBack callBack) {
        post(url, null, params, callBack);
    }

    public void doPostRequest(String url, Map<String, String> params, MyCallBack callBack) {
        post(url, null, params, callBack);
    }

    public void doPostRequest(String url, Map<String, String> headers, Map<String, String> params, MyCallBack callBack) {
        post(url, headers, params, callBack);
    }

    public void doPostRequestWithHeaders(String url, Map<String, String> headers, Map<String, String> params, MyCallBack callBack) {
        post(url, headers, params, callBack);
    }

    public void postRequest(String url, Map<String, String> params, MyCallBack callBack) {
        post(url, null, params, callBack);
    }

    public void postRequest(String url, Map<String, String> headers, Map<String, String> params, MyCallBack callBack) {
        post(url, headers, params, callBack);
    }

    public void doRequest(String url, Map<String, String> params, MyCallBack callBack) {
        post(url, null, params, callBack);
    }

    public void doRequest(String url, Map<String, String> headers, Map<String, String> params, MyCallBack callBack) {
        post(url, headers, params, callBack);
    }

    public void request(String url, Map<String, String> params, MyCallBack callBack) {
        post(url, null, params, callBack);
    }

    public void requestWithHeader(String url, Map<String, String> headers, Map<String, String> params, MyCallBack callBack) {
        post(url, headers, params, callBack);
    }

    public void requestWithHeaders(String url, Map<String, String> headers, Map<String, String> params, MyCallBack callBack) {
        post(url, headers, params, callBack);
    }

    /**
     * A POST whose answer usually nobody waits for (callBack may be null).
     */
    public void sendRequest(String url, Map<String, String> params, MyCallBack callBack) {
        post(url, null, params, callBack);
    }

    private void get(String url, Map<String, String> headers, Map<String, String> params, MyCallBack callBack) {
        if (checkUrl(url, callBack)) {
            enqueue(api().get(url, headers(headers), values(params)), callBack);
        }
    }

    private void post(String url, Map<String, String> headers, Map<String, String> params, MyCallBack callBack) {
        if (checkUrl(url, callBack)) {
            enqueue(api().post(url, headers(headers), values(params)), callBack);
        }
    }

    private boolean checkUrl(String url, MyCallBack callBack) {
        if (TextUtils.isEmpty(url)) {
            deliver(callBack, null, new IllegalArgumentException("no url"));
            return false;
        }
        return true;
    }

    private void enqueue(Call<ResponseBody> call, MyCallBack callBack) {
        call.enqueue(new RetrofitCallback<ResponseBody>(callBack, this));
    }

    private synchronized ApiService api() {
        if (api == null) {
            OkHttpClient.Builder client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS);
            Cache cache = RequestManager.getInstance().getHttpCache();
            if (cache != null) {
                client.cache(cache);
            }
            api = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client.build())
                    // Answers are parsed on OkHttp's thread; deliver() then moves to the main thread.
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            command.run();
                        }
                    })
                    .build()
                    .create(ApiService.class);
        }
        return api;
    }

    /**
     * The map without null keys or values (Retrofit refuses them); never null.
     */
    private static Map<String, String> values(Map<String, String> map) {
        Map<String, String> result = new HashMap<>();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    result.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return result;
    }

    /**
     * The headers to send: the given ones, URL-encoded where they hold characters a header cannot
     * carry, and the api key.
     */
    private Map<String, String> headers(Map<String, String> map) {
        Map<String, String> result = values(map);
        for (Map.Entry<String, String> entry : result.entrySet()) {
            entry.setValue(headerValue(entry.getValue()));
        }
        if (!TextUtils.isEmpty(apiKey)) {
            result.put("apiKey", headerValue(apiKey));
        }
        return result;
    }

    private static String headerValue(String value) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c <= '\u001f' && c != '\t') || c >= '\u007f') {
                try {
                    return URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    return "";
                }
            }
        }
        return value;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response, MyCallBack callBack) {
        try {
            if (response.isSuccessful()) {
                String text = response.body() == null ? "" : response.body().string();
                if (callBack != null) {
                    deliver(callBack, parse(text, responseType(callBack)), null);
                }
            } else {
                String text = response.errorBody() == null ? "" : response.errorBody().string();
                L.warn(TAG, "%s answered HTTP %d", call.request().url(), response.code());
                deliver(callBack, null, new Exception(errorMessage(text, response.code())));
            }
        } catch (Exception e) {
            L.warn(TAG, "bad answer from " + call.request().url(), e);
            deliver(callBack, null, e);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable, MyCallBack callBack) {
        L.warn(TAG, "request failed: " + call.request().url(), throwable);
        deliver(callBack, null, throwable instanceof Exception ? (Exception) throwable : new Exception(throwable));
    }

    private void deliver(final MyCallBack callBack, final Object response, final Exception error) {
        if (callBack == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callBack.onError(error);
                } else {
                    callBack.onResponse(response);
                }
            }
        });
    }

    private Object parse(String text, Type type) {
        if (type == String.class) {
            return text;
        }
        if (type == Json.class) {
            return Json.parse(text);
        }
        return gson.fromJson(text, type);
    }

    /**
     * The "message" (else "errmsg", else "error") of a JSON answer; else "HTTP " and the status.
     */
    private static String errorMessage(String text, int status) {
        try {
            JsonElement element = JsonParser.parseString(text);
            if (element.isJsonObject()) {
                JsonObject object = element.getAsJsonObject();
                for (String key : new String[]{"message", "errmsg", "error"}) {
                    if (object.has(key) && object.get(key).isJsonPrimitive()
                            && !TextUtils.isEmpty(object.get(key).getAsString())) {
                        return object.get(key).getAsString();
                    }
                }
            }
        } catch (RuntimeException e) {
            // not JSON: fall back to the status
        }
        return "HTTP " + status;
    }

    /**
     * The type the callback wants: its MyCallBack type argument, else the parameter type of its
     * handle... method, else ServiceResult.
     */
    static Type responseType(MyCallBack callBack) {
        Class<?> type = callBack.getClass();
        while (type.getSuperclass() != null && type.getSuperclass() != MyCallBack.class) {
            type = type.getSuperclass();
        }
        Type superType = type.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
            if (!(argument instanceof TypeVariable) && argument != Object.class) {
                return argument;
            }
        }
        for (Method method : callBack.getClass().getDeclaredMethods()) {
            if (method.getName().startsWith("handle") && method.getParameterTypes().length == 1
                    && !method.isSynthetic()) {
                return method.getGenericParameterTypes()[0];
            }
        }
        return ServiceResult.class;
    }

    /**
     * The answer to one request. Both methods are called on the main thread.
     */
    public abstract static class MyCallBack<T> {

        public abstract void onResponse(T response);

        public abstract void onError(Exception e);
    }

    /**
     * The two kinds of request, each to a full URL.
     */
    interface ApiService {

        @GET
        Call<ResponseBody> get(@Url String url, @HeaderMap Map<String, String> headers,
                               @QueryMap Map<String, String> params);

        @FormUrlEncoded
        @POST
        Call<ResponseBody> post(@Url String url, @HeaderMap Map<String, String> headers,
                                @FieldMap Map<String, String> params);
    }
}
