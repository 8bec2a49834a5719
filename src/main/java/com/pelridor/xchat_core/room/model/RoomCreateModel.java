/*
 * Builds request parameters for two room-setup lookups and sends each as a GET through the shared
 * RetrofitManager, passing the reply straight to the caller's callback. Both requests start from
 * the common default parameters and add the current user's uid and auth ticket, read from the auth
 * core at call time.
 */
package com.pelridor.xchat_core.room.model;

import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.manager.BaseMvpModel;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;

import java.util.Map;

public class RoomCreateModel extends BaseMvpModel {

    public void getRoomBG(String serviceId, String roomType, RetrofitManager.MyCallBack callback) {
        Map<String, String> map = CommonParamUtil.getDefaultParam();
        // The caller's serviceId is sent under the roomId key.
        map.put("roomId", serviceId);
        map.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
        map.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        RetrofitManager.getInstance()
                .doGet(UriProvider.getRoomBackList(), map, callback);
    }

    public void requestTagAll(RetrofitManager.MyCallBack callback) {
        Map<String, String> map = CommonParamUtil.getDefaultParam();
        map.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        // The room type sent with the tag request is fixed here rather than taken from the caller.
        map.put("roomType", String.valueOf(3));
        map.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        RetrofitManager.getInstance()
                .doGet(UriProvider.getRoomTagList(), map, callback);
    }
}
