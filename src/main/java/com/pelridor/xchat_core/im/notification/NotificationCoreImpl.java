/*
 * Turns IM custom notifications into app events. One observer is registered with the SDK, and it
 * posts a generic event for every notification. It then reads the content's JSON "type" to decide
 * whether to also post the commit-log event.
 */
package com.pelridor.xchat_core.im.notification;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;

public class NotificationCoreImpl extends AbstractBaseCore implements INotificationCore {

    private static final String TAG = "NotificationCoreImpl";
    /**
     * Matched exactly (case-sensitive) against the "type" value of the content.
     */
    static final String TYPE_COMMIT_LOG = "commitLog";

    private final Observer<CustomNotification> notificationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification notification) {
            // Every notification is posted first, so OnReceiveCustomNotification listeners see
            // commit-log notifications too.
            L.debug(TAG, "custom notification: %s", notification.getContent());
            CoreUtils.send(new NotificationEvent.OnReceiveCustomNotification(notification));
            // Content that is null, empty or not a JSON object gives a null type, so no commit-log
            // event is posted for it.
            if (TYPE_COMMIT_LOG.equals(typeOf(notification.getContent()))) {
                CoreUtils.send(new NotificationEvent.OnCommitLog());
            }
        }
    };

    @Override
    public void observeCustomNotification(boolean register) {
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        // If the SDK service is missing, the call does nothing and no error is raised.
        if (observe != null) {
            // The same final observer is passed whether register is true or false.
            observe.observeCustomNotification(notificationObserver, register);
        }
    }

    private static String typeOf(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            JSONObject object = JSON.parseObject(content);
            // A JSON object without "type" yields null.
            return object == null ? null : object.getString("type");
        } catch (Exception e) {
            L.warn(TAG, "not a JSON notification: %s", content);
            return null;
        }
    }
}
