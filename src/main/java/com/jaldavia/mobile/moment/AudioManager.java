package com.jaldavia.mobile.moment;

import android.content.Context;

import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;

/**
 * Holds one current AudioPlayer for the whole process. startPlayer replaces it unless it is
 * playing (then it hands out the playing one, so another view can stop it), and every other call
 * acts on the latest one.
 */
public class AudioManager {

    private static AudioManager instance;

    private AudioPlayer audioPlayer;

    private AudioManager() {
    }

    public static AudioManager getInstance() {
        if(instance == null) {
            instance = new AudioManager();
        }

        return instance;
    }

    public AudioPlayer startPlayer(Context context, String url, OnPlayListener listener) {
        if (isPlaying()) {
            return audioPlayer;
        }
        audioPlayer = new AudioPlayer(context, url, listener);
        return audioPlayer;
    }

    // 以音乐流类型开始播放
    public void play() {
        // Needs startPlayer to have run first, because this call has no null check.
        audioPlayer.start(3);
    }

    public void setPlayListener(OnPlayListener listener) {
        if(null != audioPlayer) {
            audioPlayer.setOnPlayListener(listener);
        }
    }

    public void setDataSource(String dataSource) {
        if(null != audioPlayer) {
            audioPlayer.setDataSource(dataSource);
        }
    }

    // 停止播放
    public void stopPlay() {
        // Has the same precondition as play.
        audioPlayer.stop();
    }

    public boolean isPlaying() {
        if(null != audioPlayer) {
            return audioPlayer.isPlaying();
        }

        return false;
    }

    /**
     * Stops only if playing, then detaches the listener. The player object itself stays held.
     */
    public void release() {
        if(isPlaying()) {
            stopPlay();
        }

        if(null != audioPlayer) {
            audioPlayer.setOnPlayListener((OnPlayListener) null);
        }
    }
}
