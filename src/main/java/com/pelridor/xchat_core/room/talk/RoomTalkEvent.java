/*
 * Groups small event types for room chat. Each one wraps at most one value, set in its constructor
 * and read through a getter with no setter, so an event's payload does not change after it is
 * built.
 */
package com.pelridor.xchat_core.room.talk;

import com.pelridor.xchat_core.im.custom.bean.RoomMessage;

public class RoomTalkEvent {

    /**
     * Carries no data; only its type signals the event.
     */
    public static class OnAddDefaultMessageFinish {

    }

    public static class OnRoomSendMessageFailed {
        private Throwable mException;

        public OnRoomSendMessageFailed(Throwable exception) {
            mException = exception;
        }

        public Throwable getException() {
            return mException;
        }
    }

    public static class OnRoomShowTalkMessage {
        private RoomMessage mRoomTalkMessage;

        public OnRoomShowTalkMessage(RoomMessage message) {
            mRoomTalkMessage = message;
        }

        public RoomMessage getRoomTalkMessage() {
            return mRoomTalkMessage;
        }
    }

    public static class OnChatMessageAccept {
        private RoomMessage mMessage;

        public OnChatMessageAccept(RoomMessage message) {
            mMessage = message;
        }

        public RoomMessage getMessage() {
            return mMessage;
        }
    }
}
