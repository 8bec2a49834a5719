package com.jaldavia.service.api.live;

import android.os.Handler;

import com.jaldavia.service.api.live.agora.sound.SoundEffect;
import com.pelridor.xchat_framework.coremanager.IBaseCore;

import java.util.List;

/**
 * The room's voice session (impl LiveService over the RTC engine): channel join and leave, role,
 * microphone, remote audio, and the accompaniment (music) mixer.
 */
public interface ILiveService extends IBaseCore {

    /**
     * Told once whether the last join succeeded.
     */
    interface OnJoinCallback {
        void onJoinSuccess();

        void onJoinFail(int status);
    }

    /**
     * Creates the engine ahead of the first join (after the user accepted the agreement).
     */
    void perInitAgra();

    /**
     * Join and most calls below run on this handler's thread.
     */
    void setHandler(Handler handler);

    void setChannelBuilder(IChannelBuilder channelBuilder);

    void joinChannel(IChannelBuilder channelBuilder, OnJoinCallback callback);

    /**
     * Joins with the builder given to setChannelBuilder.
     */
    void joinChannel(OnJoinCallback callback);

    void leaveChannel();

    boolean isConnected();

    void onConnectLost();

    void renewToken(String newToken);

    /**
     * true: speak (broadcaster); false: listen (audience).
     */
    void switchRole(boolean master);

    boolean isBroadcaster();

    boolean isOW();

    void changeRoomType(int roomType);

    void enableMic();

    void disableMic();

    void muteLocalAudioStream(boolean mute);

    void muteRemoteAudioStream(long uid, boolean mute);

    void muteAllRemoteAudioStreams(boolean mute);

    void adjustRecordingSignalVolume(int recordingVolume);

    void adjustPlaybackSignalVolume(int volume);

    void enableInEarMonitoring(boolean enabled);

    void enableLastmileTest();

    void disableLastmileTest();

    /**
     * Starts mixing the file at url into the channel; answers the engine's result code.
     */
    int startAccompany(String url, boolean localPlay, boolean cycle, int playCount);

    void stopAccompany(int status);

    int pauseAccompany();

    int resumeAccompany();

    void adjustAudioMixingVolume(int volume);

    int getAudioMixingCurrentPosition();

    int getAudioMixingDuration();

    void setAudioMixingPosition(int audioMixingPosition);

    void downloadSoundEffectData();

    List<SoundEffect> getSoundEffectList();

    void setSoundType(SoundEffect soundEffect);
}
