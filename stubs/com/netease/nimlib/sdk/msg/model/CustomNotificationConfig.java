// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.model.CustomNotificationConfig): push and
// unread switches of a custom notification (carried along; notifications are never counted as unread).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomNotificationConfig implements Serializable {
    public boolean enablePush = true;
    public boolean enablePushNick = true;
    public boolean enableUnreadCount = true;
}
