package com.pelridor.xchat_core.im.message;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * Personal IM messages: the unread count, and the received messages handed to
 * IIMMessageCoreClient.onReceivePersonalMessages.
 */
public interface IIMMessageCore extends IBaseCore {

    /** The total unread count of the signed-in account's conversations. */
    int queryUnreadMsg();
}
