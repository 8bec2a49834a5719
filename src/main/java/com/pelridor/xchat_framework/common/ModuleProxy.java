package com.pelridor.xchat_framework.common;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * What a chat screen does for its input panel: sends the messages it builds and hears when it
 * opens.
 */
public interface ModuleProxy {

    /**
     * Returns whether the message was accepted for sending.
     */
    boolean sendMessage(IMMessage message);

    void onInputPanelExpand();
}
