// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.MsgService): sending and the local message
// store of the in-memory IM. A sent message is kept for the sender and delivered to the receiver
// (now if the receiver is the signed-in account, else when it signs in); recent contacts and unread
// counts are worked out from the kept messages of the signed-in account.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    InvocationFuture<Void> sendCustomNotification(CustomNotification notification);

    void registerCustomAttachmentParser(MsgAttachmentParser parser);

    List<RecentContact> queryRecentContactsBlock();

    int getTotalUnreadCount();
}
