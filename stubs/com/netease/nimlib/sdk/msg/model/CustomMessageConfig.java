// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.model.CustomMessageConfig): per-message
// switches. The stand-in honours enableUnreadCount (false: the receiver's copy arrives read); the others
// are carried along.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
    public boolean enableHistory = true;
    public boolean enableRoaming = true;
    public boolean enableSelfSync = true;
    public boolean enablePush = true;
    public boolean enablePushNick = true;
    public boolean enableUnreadCount = true;
    public boolean enableRoute = true;
    public boolean enablePersist = true;
}
