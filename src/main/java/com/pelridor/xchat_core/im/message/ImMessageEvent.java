package com.pelridor.xchat_core.im.message;

/**
 * Events of the personal IM messages, posted with CoreUtils.send.
 */
public class ImMessageEvent {

    /** The unread count changed; count is the new total. */
    public static class OnImMsgCountChange {
        private int count;

        public OnImMsgCountChange(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }
    }
}
