package com.pelridor.xchat_core.im.notification;

import com.netease.nimlib.sdk.msg.model.CustomNotification;

/**
 * Events made from IM custom notifications, posted with CoreUtils.send.
 */
public class NotificationEvent {

    /** Every custom notification received. */
    public static class OnReceiveCustomNotification {
        private CustomNotification notification;

        public OnReceiveCustomNotification(CustomNotification notification) {
            this.notification = notification;
        }

        public CustomNotification getNotification() {
            return notification;
        }
    }

    /**
     * The server asks the client to commit its log: a notification whose content is a JSON object
     * with "type": "commitLog".
     */
    public static class OnCommitLog {
    }
}
