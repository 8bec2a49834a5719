package com.pelridor.xchat_core.im.message;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * Receives the IM core's notifications (CoreManager.notifyClients).
 */
public interface IIMMessageCoreClient {

    default void onReceivePersonalMessages(List<IMMessage> imMessages) {
    }
}
