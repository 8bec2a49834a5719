// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.MsgService): sending and the local message
// store of the in-memory IM. A sent message is kept for the sender and delivered to the receiver
// (now if the receiver is the signed-in account, else when it signs in); recent contacts and unread
// counts are worked out from the kept messages of the signed-in account; reading a conversation
// clears its count.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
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

    /** The kept messages of one conversation of the signed-in account, oldest first, from offset. */
    InvocationFuture<List<IMMessage>> queryMessageList(String account, SessionTypeEnum sessionType, long offset, int limit);

    /** Marks the received messages of one conversation as read (its recent contact's count becomes 0). */
    void clearUnreadCount(String account, SessionTypeEnum sessionType);
}
