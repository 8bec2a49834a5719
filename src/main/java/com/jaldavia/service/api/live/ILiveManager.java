/*
 * Declares the live-audio contract: role switching, leaving the channel and connection-loss hooks,
 * mic and remote-stream muting, accompaniment mixing with volume and position control, sound
 * effects and network tests. It extends IBaseCore, and its int constants are implicitly public
 * static final.
 */
package com.jaldavia.service.api.live;

import com.jaldavia.service.api.live.agora.sound.SoundEffect;
import com.pelridor.xchat_framework.coremanager.IBaseCore;

import java.util.List;

public interface ILiveManager extends IBaseCore {

    void perInitAgra();

    void switchRole(boolean isBroadcaster);

    boolean isBroadcaster();

    void downloadSoundEffectData();

    List<SoundEffect> getSoundEffectList();

    /**
     * 混音音量控制
     * @param volume 混音音量
     */
    void adjustAudioMixingVolume(int volume);

    /**
     * 混音本地回放设置
     * @param volume 回放音量
     */
    void adjustPlaybackSignalVolume(int volume);

    /** 人声录音本地音量调节
     * @param volume 录音音量
     */
    void adjustRecordingSignalVolume(int volume);

    /**
     * 静音所有用户
     */
    void muteAllRemoteAudioStreams(boolean in);

    /**
     * 设置添加混音的播放位置
     */
    void setAudioMixingPosition(int position);

    /**
     * 获取当前文件播放时间
     */
    int getAudioMixingCurrentPosition();

    /**
     * 获取添加混音文件播放时长
     */
    int  getAudioMixingDuration();

    /**
     * 通过fileUrl,开始音乐混音
     */
    int startAccompany(String fileUrl, boolean replace, boolean now, int playCount);

    /**
     * 移除混音音源
     */
    void stopAccompany(int type);

    /**
     * 只禁本地麦克风
     * @param in true 禁止状态, false 反之
     */
    void muteLocalAudioStream(boolean in);

    /**
     * 禁止单个远端流,
     * @param in true 禁止状态, false 反之
     */
    void muteRemoteAudioStream(long uid, boolean in);

    /**
     * 开启检测网络
     */
    void enableLastmileTest();

    /**
     * 关闭检测网络
     */
    void disableLastmileTest();

    /**
     * 主动刷新token
     */
    void renewToken(String newToken);

    void leaveChannel();

    void setSoundType(SoundEffect clickInfo);

    void onConnectLost();

    /**
     * 房间类型切换
     * @param type 房间类型
     */
    void changeRoomType(int type);

    /**
     * pauseAccompany and resumeAccompany return an int, while stopAccompany, declared earlier,
     * returns nothing.
     */
    int pauseAccompany();

    int resumeAccompany();

    void enableInEarMonitoring(boolean enable);

    void disableMic();

    /**
     * 开麦
     */
    void enableMic();

    boolean isConnected();

    boolean isOW();

    /**
     * These values are not ordered by quality: EXCELLENT is 1, but BAD is 0 and POOR is 3. Compare
     * them only for equality, never with < or >.
     */
    int AUDIO_NETWORK_QUALITY_BAD = 0;
    int AUDIO_NETWORK_QUALITY_EXCELLENT = 1;
    int AUDIO_NETWORK_QUALITY_GOOD = 2;
    int AUDIO_NETWORK_QUALITY_POOR = 3;

    /**
     * The channel values are 0, 1 and 3. No constant is declared for 2, so a switch over these
     * names has no case for that value.
     */
    int AUDIO_CHANNEL_DEFAULE = 0;
    int AUDIO_CHANNEL_AGORA = 1;
    int AUDIO_CHANNEL_TTT = 3;
}
