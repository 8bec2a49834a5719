package com.pelridor.xchat_framework.http_image.util;

import android.content.Context;
import android.os.Build;

import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.ChannelUtil;
import com.pelridor.xchat_framework.util.util.VersionUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * What every API request carries. The headers say which client asks: os, osVersion, model,
 * appVersion, channel and deviceId. The parameters hold the same, plus uid and ticket of the
 * signed-in user (from IAuthCore; left out while nobody is signed in). Each call returns a new map
 * that the caller adds its own entries to.
 */
public class CommonParamUtil {

    /**
     * The common parameters, with the app context of BasicConfig.
     */
    public static Map<String, String> getDefaultParam() {
        return getDefaultParamWithContext(BasicConfig.INSTANCE.getAppContext());
    }

    public static Map<String, String> getDefaultParams() {
        return getDefaultParam();
    }

    public static Map<String, String> getDefaultParamWithContext(Context context) {
        Map<String, String> params = getDefaultHeaders(context);
        IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
        if (authCore != null && authCore.getCurrentUid() > 0) {
            params.put("uid", String.valueOf(authCore.getCurrentUid()));
            params.put("ticket", authCore.getTicket());
        }
        return params;
    }

    /**
     * The client headers; those read from the app (version, channel, device id) only with a
     * context.
     */
    public static Map<String, String> getDefaultHeaders(Context context) {
        Map<String, String> headers = new HashMap<>();
        headers.put("os", "android");
        headers.put("osVersion", Build.VERSION.RELEASE);
        headers.put("model", Build.MODEL);
        if (context != null) {
            headers.put("appVersion", VersionUtil.getVersionName(context));
            headers.put("channel", ChannelUtil.getChannel(context));
            headers.put("deviceId", DeviceUuidFactory.getDeviceUuid(context));
        }
        return headers;
    }
}
