/*
 * Implements the app service's analytics hooks by building JSON properties from the channel or
 * from a caller's map, and by checking login ids. The JSON-building methods catch any Exception
 * and log it through L.error, so a failure there does not reach the caller.
 */
package com.jaldavia.service.impl.app;

import com.jaldavia.service.api.app.IAppService;
import com.jaldavia.service.impl.ServiceConstant;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.util.util.ChannelUtil;

import java.util.Map;

import org.json.JSONObject;

public class AppSvr extends AbstractBaseCore implements IAppService {

    private static final String TAG = "AppSvr";

    @Override
    public void sensorsDataRegister() {
        try {
            JSONObject properties = new JSONObject();
            // The context comes from ServiceConstant, so setContext must run before this call for
            // ChannelUtil to get a non-null context.
            properties.put("DownloadChannel", ChannelUtil.getChannel(ServiceConstant.getContext()));
        } catch (Exception e) {
            L.error(TAG, "sensorsDataRegister Exception: " , e);
        }
    }

    @Override
    public void sensorsDataLogin(long uid) {
        // Negative ids also take this branch; for example, uid -1 logs the same message as 0.
        if (uid <= 0) {
            // 如果用户ID无效，则记录日志
            L.info(TAG, "sensorsDataLogin uid is 0");
        }
    }

    @Override
    public void sensorsDataTrack(String event, Map<String, String> map) {
        try {
            JSONObject jsonObject = new JSONObject();
            // A null map leaves the object empty, and a null value in the map removes that key
            // instead of storing it.
            if (map != null) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception e) {
            L.error(TAG, "sensorsDataTrack Exception: ", e);
        }
    }
}
