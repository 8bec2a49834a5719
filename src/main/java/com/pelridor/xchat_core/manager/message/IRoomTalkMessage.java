package com.pelridor.xchat_core.manager.message;

/**
 * A message of the room chat list: its kind of line (talk type) and the local id that tells a
 * sent message apart until the server echoes it.
 */
public interface IRoomTalkMessage {

    int getRoomTalkType();

    String getLocalId();

    void setLocalId(String id);
}
