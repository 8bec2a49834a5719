/*
 * Runs three independent GET requests and exposes their results in two ways. getConfig and
 * checkVersion post event-bus events. requestSensitiveWord stores the regex and the level in
 * volatile fields, which the getters read back. Failures are only logged, so no event fires and
 * the fields keep their previous values. Each request carries the current uid and ticket from
 * params(), which needs the auth core to be available.
 */
package com.pelridor.xchat_core.user;

import android.content.Context;
import android.text.TextUtils;

import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.user.bean.CheckUpdataBean;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.JavaUtil;

import java.util.Map;

/**
 * Endpoints (on UriProvider.JAVA_WEB_URL): GET /client/configure (data: a map of settings), GET /version/get with "version" (data: a CheckUpdataBean, or null when the app is
 * up to date), GET /sensitiveWord/regex (data: {"regex": pattern, "level": experience level}).
 */
public class VersionsCoreImpl extends AbstractBaseCore implements VersionsCore {

    private static final String TAG = "VersionsCoreImpl";

    /**
     * Written by the request callback and read by the getters, hence volatile. They hold null and
     * 0 until the first successful answer.
     */
    private volatile String sensitiveWordData;
    private volatile int sensitiveWordLevel;

    @Override
    public void getConfig() {
        // The config map is passed on as received, inside OnGetConfigSuccess.
        RetrofitManager.getInstance().doGetRequest(UriProvider.JAVA_WEB_URL.concat("/client/configure"), params(),
                new RetrofitManager.MyCallBack<ServiceResult<Map<String, String>>>() {
                    @Override
                    public void onError(Exception e) {
                        L.error(TAG, "getConfig onError: ", e);
                    }

                    @Override
                    public void onResponse(ServiceResult<Map<String, String>> response) {
                        // A null response, an unsuccessful one or one without data is logged, and
                        // no event is sent.
                        if (response == null || !response.isSuccess() || response.getData() == null) {
                            L.info(TAG, "getConfig failed: %s", response);
                            return;
                        }
                        CoreUtils.send(new CoreUserEvent.OnGetConfigSuccess(response.getData()));
                    }
                });
    }

    @Override
    public void checkVersion() {
        Map<String, String> params = params();
        Context context = BasicConfig.INSTANCE.getAppContext();
        // Without an app context the version is sent as empty text. The os parameter is always
        // "android".
        params.put("version", context == null ? "" : BasicConfig.getLocalVersionName(context));
        params.put("os", "android");
        RetrofitManager.getInstance().doGetRequest(UriProvider.JAVA_WEB_URL.concat("/version/get"), params,
                new RetrofitManager.MyCallBack<ServiceResult<CheckUpdataBean>>() {
                    @Override
                    public void onError(Exception e) {
                        L.error(TAG, "checkVersion onError: ", e);
                    }

                    @Override
                    public void onResponse(ServiceResult<CheckUpdataBean> response) {
                        // An answer without a version string counts as up to date: only a
                        // non-empty version sends OnCheckUpdateSuccess.
                        if (response != null && response.isSuccess() && response.getData() != null
                                && !TextUtils.isEmpty(response.getData().getVersion())) {
                            CoreUtils.send(new CoreUserEvent.OnCheckUpdateSuccess(response.getData()));
                        }
                    }
                });
    }

    @Override
    public void requestSensitiveWord() {
        RetrofitManager.getInstance().doGetRequest(UriProvider.JAVA_WEB_URL.concat("/sensitiveWord/regex"), params(),
                new RetrofitManager.MyCallBack<ServiceResult<Map<String, String>>>() {
                    @Override
                    public void onError(Exception e) {
                        L.error(TAG, "requestSensitiveWord onError: ", e);
                    }

                    @Override
                    public void onResponse(ServiceResult<Map<String, String>> response) {
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            // Both fields are overwritten on each successful answer. A missing
                            // "regex" key sets the pattern to null, and the level text is turned
                            // into an int by JavaUtil.parseInt.
                            sensitiveWordData = response.getData().get("regex");
                            sensitiveWordLevel = JavaUtil.parseInt(response.getData().get("level"));
                        }
                    }
                });
    }

    @Override
    public String getSensitiveWordData() {
        return sensitiveWordData;
    }

    @Override
    public int getSensitiveWordLevel() {
        return sensitiveWordLevel;
    }

    /**
     * Builds the same parameters as the share core: the default ones plus the uid and ticket.
     */
    private static Map<String, String> params() {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
        params.put("uid", String.valueOf(authCore.getCurrentUid()));
        params.put("ticket", authCore.getTicket());
        return params;
    }
}
