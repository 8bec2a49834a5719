package com.pelridor.xchat_core.praise;

/**
 * Results of IPraiseCore, posted with CoreUtils.send.
 */
public class PraiseEvent {

    /**
     * The follow state of uid: attention = followed. checkAttention = the answer to
     * IPraiseCore.isPraised, not a change the user made.
     */
    public static class OnAttentionSuccess {
        private long uid;
        private boolean attention;
        private boolean checkAttention;

        public OnAttentionSuccess(long uid, boolean attention, boolean checkAttention) {
            this.uid = uid;
            this.attention = attention;
            this.checkAttention = checkAttention;
        }

        public long getUid() {
            return uid;
        }

        public boolean isAttention() {
            return attention;
        }

        public boolean isCheckAttention() {
            return checkAttention;
        }
    }

    /** The signed-in user stopped following uid. */
    public static class OnAttentionCancel {
        private long uid;

        public OnAttentionCancel(long uid) {
            this.uid = uid;
        }

        public long getUid() {
            return uid;
        }
    }

    public static class OnAttentionFailed {
        private long uid;
        private String message;

        public OnAttentionFailed(long uid, String message) {
            this.uid = uid;
            this.message = message;
        }

        public long getUid() {
            return uid;
        }

        public String getMessage() {
            return message;
        }
    }
}
