/*
 * Declares room chat: a readable list of RoomMessage, an add method, and two send overloads, one
 * for a RoomMessage and one for plain text.
 */
package com.jaldavia.service.api.room.manager;

import com.pelridor.xchat_core.im.custom.bean.RoomMessage;

import java.util.List;

/**
 * 说话控制，
 */

public interface ITalkCtrl {
    List<RoomMessage> getMessages();
    void addMessage(RoomMessage message);
    void sendMessage(RoomMessage message);
    void sendMessage(String text);
}
