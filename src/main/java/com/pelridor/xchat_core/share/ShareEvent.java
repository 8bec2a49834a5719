/*
 * Event holder; OnShareFansSuccess carries the room uid, fixed at construction, of a successful
 * share to fans.
 */
package com.pelridor.xchat_core.share;

public class ShareEvent {

    public static class OnShareFansSuccess {
        private long roomUid;

        public OnShareFansSuccess(long roomUid) {
            this.roomUid = roomUid;
        }

        public long getRoomUid() {
            return roomUid;
        }
    }

}
