/*
 * Sends share requests for the signed-in user and turns their outcomes into IShareCoreClient
 * notifications. shareToFans posts to the fans endpoint. On success it sends a
 * ShareEvent.OnShareFansSuccess carrying the room uid, then notifies onNoticeFansSucceed. shareH5
 * hands a page to a ShareSDK Platform. That platform's listener calls reportShare when the share
 * completes, and notifies success or failure with the platform name. Every request starts from
 * params(), so the auth core must be available before any call.
 */
package com.pelridor.xchat_core.share;

import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.redpacket.bean.WebViewInfo;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * Telling the fans about a room is POST UriProvider.JAVA_WEB_URL + "/fans/share" (uid, roomUid);
 * a finished share is reported to POST UriProvider.JAVA_WEB_URL + "/share/report" (uid, shareType,
 * sharePlatform). Pages are shared through the platform (ShareSDK).
 */
public class ShareCoreImpl extends AbstractBaseCore implements IShareCore {

    private static final String TAG = "ShareCoreImpl";

    /**
     * Both ids go in as strings. roomUid is final because the success callback puts it in the
     * ShareEvent.
     */
    @Override
    public void shareToFans(final long roomUid, long shareUid) {
        Map<String, String> params = params();
        params.put("roomUid", String.valueOf(roomUid));
        params.put("shareUid", String.valueOf(shareUid));
        RetrofitManager.getInstance().doPost(UriProvider.JAVA_WEB_URL.concat("/fans/share"), params, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "shareToFans onError: ", e);
                notifyClients(IShareCoreClient.class, "onNoticeFansFailure");
            }

            @Override
            public void onResponse(ServiceResult response) {
                // A null response counts as a failure, like an unsuccessful answer. Only a success
                // sends the event, and it goes out before the client notification.
                if (response != null && response.isSuccess()) {
                    CoreUtils.send(new ShareEvent.OnShareFansSuccess(roomUid));
                    notifyClients(IShareCoreClient.class, "onNoticeFansSucceed");
                } else {
                    notifyClients(IShareCoreClient.class, "onNoticeFansFailure");
                }
            }
        });
    }

    @Override
    public void shareH5(WebViewInfo info, final Platform platform) {
        // Without info or platform nothing is shared and no client is notified, so a caller
        // waiting for onShareSucceed or onShareFailure gets no answer.
        if (info == null || platform == null) {
            return;
        }
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle(info.getTitle());
        shareParams.setText(info.getDesc());
        shareParams.setTitleUrl(info.getShowUrl());
        shareParams.setUrl(info.getShowUrl());
        shareParams.setImageUrl(info.getImgUrl());
        // The listener is set before share() so that no outcome is missed. A cancel is reported as
        // onShareFailure, the same as an error.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform p, int action, HashMap<String, Object> hashMap) {
                // Only a completed share is reported, with share type 1. The report's own outcome
                // is just logged and never reaches clients.
                reportShare(1, p);
                notifyClients(IShareCoreClient.class, "onShareSucceed", p.getName());
            }

            @Override
            public void onError(Platform p, int action, Throwable throwable) {
                L.error(TAG, "shareH5 onError: ", throwable);
                notifyClients(IShareCoreClient.class, "onShareFailure", p.getName());
            }

            @Override
            public void onCancel(Platform p, int action) {
                notifyClients(IShareCoreClient.class, "onShareFailure", p.getName());
            }
        });
        platform.share(shareParams);
    }

    @Override
    public void reportShare(int method, Platform platform) {
        Map<String, String> params = params();
        params.put("shareType", String.valueOf(method));
        // A null platform is sent as an empty platform name.
        params.put("sharePlatform", platform == null ? "" : platform.getName());
        RetrofitManager.getInstance().doPost(UriProvider.JAVA_WEB_URL.concat("/share/report"), params, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "reportShare onError: ", e);
            }

            @Override
            public void onResponse(ServiceResult response) {
                L.debug(TAG, "reportShare: %s", response);
            }
        });
    }

    /**
     * Adds the current uid and ticket to the default parameters. The result of getCore is used
     * without a null check.
     */
    private static Map<String, String> params() {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
        params.put("uid", String.valueOf(authCore.getCurrentUid()));
        params.put("ticket", authCore.getTicket());
        return params;
    }
}
