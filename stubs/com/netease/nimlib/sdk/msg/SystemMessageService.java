// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.SystemMessageService): system messages
// (friend requests, team invitations). The in-memory IM produces none, so the unread count stays 0.
package com.netease.nimlib.sdk.msg;

public interface SystemMessageService {
    int querySystemMessageUnreadCountBlock();
}
