/*
 * Asks the server for start-up data through RetrofitManager and caches a successful answer as Gson
 * JSON in SpUtils. getLocal reads that cache back for the next start.
 */
package com.pelridor.xchat_core.initial;

import android.content.Context;
import android.text.TextUtils;

import com.dalvenix.core.log.L;
import com.google.gson.Gson;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.SpUtils;

import java.util.Map;

/**
 * Fetches the start-up data (GET UriProvider.JAVA_WEB_URL + "/client/init", data: an InitInfo)
 * and keeps the last one with SpUtils (key "init_info"), so the next start can show its splash
 * picture at once.
 */
public class InitModel {

    private static final String TAG = "InitModel";
    /**
     * The SpUtils key; save writes it and getLocal reads it, so both must use the same string.
     */
    private static final String KEY_INIT_INFO = "init_info";

    /** The parameters every request carries. */
    public static Map<String, String> getDefaultParam() {
        // Passes CommonParamUtil's map through unchanged.
        return CommonParamUtil.getDefaultParam();
    }

    /**
     * Reports through callBack: onResponse gets only non-null data, and every other outcome ends
     * in onError.
     */
    public void init(final RetrofitManager.MyCallBack<InitInfo> callBack) {
        RetrofitManager.getInstance().doGetRequest(UriProvider.JAVA_WEB_URL.concat("/client/init"), getDefaultParam(),
                new RetrofitManager.MyCallBack<ServiceResult<InitInfo>>() {
                    @Override
                    public void onError(Exception e) {
                        callBack.onError(e);
                    }

                    @Override
                    public void onResponse(ServiceResult<InitInfo> response) {
                        // A successful status with null data is also treated as an error.
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            // Saving happens before the callback runs, so getLocal already returns
                            // the new data even if no view is attached.
                            save(response.getData());
                            callBack.onResponse(response.getData());
                        } else {
                            // A null response gets the fixed message "no answer"; otherwise the
                            // server's error message is passed on.
                            callBack.onError(new Exception(response == null ? "no answer" : response.getErrorMessage()));
                        }
                    }
                });
    }

    /** The start-up data saved by the last successful init; null when there is none. */
    public InitInfo getLocal() {
        // Without an app context the cache cannot be read, so the result is null, the same as no
        // cache.
        Context context = BasicConfig.INSTANCE.getAppContext();
        if (context == null) {
            return null;
        }
        // The default is "", so a missing key lands in the isEmpty check below.
        String json = (String) SpUtils.get(context, KEY_INIT_INFO, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, InitInfo.class);
        } catch (Exception e) {
            L.error(TAG, "getLocal: ", e);
            return null;
        }
    }

    private void save(InitInfo info) {
        Context context = BasicConfig.INSTANCE.getAppContext();
        // With no context the data is not saved, and getLocal keeps returning the older value.
        if (context != null) {
            SpUtils.put(context, KEY_INIT_INFO, new Gson().toJson(info));
        }
    }
}
