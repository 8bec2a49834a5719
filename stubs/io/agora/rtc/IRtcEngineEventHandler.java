// Stand-in for io.agora.rtc.IRtcEngineEventHandler (Agora RTC SDK 3.4.0): the callbacks the app
// overrides plus onAudioMixingStateChanged, all empty, and the nested types they carry.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    /**
     * The SDK's RtcStats carries many more figures, such as byte counts and the user count; this
     * stub declares only totalDuration.
     */
    public static class RtcStats {
        /** Seconds since the local user joined the channel. */
        public int totalDuration;
    }

    /**
     * The SDK's AudioVolumeInfo also has vad and channelId, which this stub leaves out.
     */
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    public static class RemoteAudioStats {
        public int uid;
        public int quality;
        public int networkTransportDelay;
        public int jitterBufferDelay;
        public int audioLossRate;
        public int frozenRate;
    }

    public static class LocalVideoStats {
        public int sentBitrate;
        public int sentFrameRate;
    }

    /**
     * Empty in this stub, unlike the SDK's class, which reports the remote stream's uid, size and
     * rates.
     */
    public static class RemoteVideoStats {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onClientRoleChanged(int oldRole, int newRole) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onUserMuteAudio(int uid, boolean muted) {
    }

    public void onUserMuteVideo(int uid, boolean muted) {
    }

    public void onUserEnableVideo(int uid, boolean enabled) {
    }

    public void onTokenPrivilegeWillExpire(String token) {
    }

    public void onRequestToken() {
    }

    public void onConnectionLost() {
    }

    public void onConnectionInterrupted() {
    }

    public void onNetworkTypeChanged(int type) {
    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    public void onLastmileQuality(int quality) {
    }

    public void onRtcStats(RtcStats stats) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onAudioQuality(int uid, int quality, short delay, short lost) {
    }

    public void onRemoteAudioStats(RemoteAudioStats stats) {
    }

    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onMicrophoneEnabled(boolean enabled) {
    }

    public void onAudioRouteChanged(int routing) {
    }

    public void onMediaEngineLoadSuccess() {
    }

    public void onAudioMixingStateChanged(int state, int reason) {
    }

    public void onAudioMixingFinished() {
    }

    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onLocalVideoStats(LocalVideoStats stats) {
    }

    public void onRemoteVideoStats(RemoteVideoStats stats) {
    }

    public void onWarning(int warn) {
    }

    public void onError(int err) {
    }
}
