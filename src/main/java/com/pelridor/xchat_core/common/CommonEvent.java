package com.pelridor.xchat_core.common;

/**
 * App-wide room and account events, posted with CoreUtils.send. The room manager posts some of
 * them next to its own RoomEvent of the same name; they are separate types, so a subscriber gets
 * each once.
 */
public class CommonEvent {

    public static class OnEnterRoomSuccess {
        private boolean selfOnChair;

        public OnEnterRoomSuccess(boolean selfOnChair) {
            this.selfOnChair = selfOnChair;
        }

        public boolean isSelfOnChair() {
            return selfOnChair;
        }
    }

    public static class OnRoomLeave {
    }

    public static class OnSitChair {
    }

    public static class OnLeaveChair {
        private boolean selfOnChair;

        public OnLeaveChair(boolean selfOnChair) {
            this.selfOnChair = selfOnChair;
        }

        public boolean isSelfOnChair() {
            return selfOnChair;
        }
    }

    /** The signed-in user was taken off a chair. */
    public static class OnChairKicout {
    }

    /** A member (playerId) was kicked out of the room; msg is the reason. */
    public static class OnMemberKicked {
        private long playerId;
        private String msg;

        public OnMemberKicked(long playerId, String msg) {
            this.playerId = playerId;
            this.msg = msg;
        }

        public long getPlayerId() {
            return playerId;
        }

        public String getMsg() {
            return msg;
        }
    }

    /** A recharge finished successfully. */
    public static class OnChargeSuccess {
    }
}
