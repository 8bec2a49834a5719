/*
 * Groups the live-audio event types as static nested classes. The empty ones signal by their type
 * alone; the others carry values fixed by their constructors and expose getters only.
 */
package com.jaldavia.service.api.live;

public class LiveEvent {

    public static class OnJoinChannelStart {
    }

    public static class OnJoinChannelSuccess {
    }

    public static class OnJoinChannelFail {
    }

    public static class OnLeaveChannel {
    }

    public static class OnAudioMixingFinished {
    }

    public static class OnNetworkQuality {
        public OnNetworkQuality(long uid, int type) {
            this.uid = uid;
            this.type = type;
        }

        private long uid;
        private int type;

        public long getUid() {
            return uid;
        }

        public int getType() {
            return type;
        }
    }

    public static class OnSpeakerVolume {
        public OnSpeakerVolume(long playerId, float volume) {
            this.mPlayerId = playerId;
            this.mVolume = volume;
        }

        private long mPlayerId;
        /**
         * The 0.f initializer is always overwritten, because the only constructor assigns mVolume.
         */
        private float mVolume = 0.f;

        public long getPlayerId() {
            return mPlayerId;
        }

        public float getVolume() {
            return mVolume;
        }

        /**
         * True only above 1: a volume of 1.0 gives false, 1.5 gives true, and 0 or any negative
         * volume gives false.
         */
        public boolean hasSound() {
            return mVolume > 1;
        }
    }

    public static class OnUserOffline {
        public OnUserOffline(long uid) {
            this.mUid = uid;
        }

        private long mUid;

        public long getUid() {
            return mUid;
        }
    }

    public static class OnPlayerLeaveChair {
    }
}
