// Stand-in for the NetEase NIM UIKit of this app (com.netease.nim.uikit.utils.TempAudioPlayAndRecordManager):
// one shared AudioPlayer for trying out a recording in the chat input (play on the music stream, stop,
// release).
package com.netease.nim.uikit.utils;

import android.content.Context;
import android.media.AudioManager;

import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;

public class TempAudioPlayAndRecordManager {
    private static final TempAudioPlayAndRecordManager INSTANCE = new TempAudioPlayAndRecordManager();
    private AudioPlayer player;

    public static TempAudioPlayAndRecordManager getInstance() {
        return INSTANCE;
    }

    /** Creates the shared player (replacing an earlier one) for the file and listener. */
    public AudioPlayer getAudioPlayer(Context context, String filePath, OnPlayListener listener) {
        if (player != null) {
            player.stop();
        }
        player = new AudioPlayer(context, filePath, listener);
        return player;
    }

    public void play() {
        if (player != null) {
            player.start(AudioManager.STREAM_MUSIC);
        }
    }

    public void stopPlay() {
        if (player != null) {
            player.stop();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** Stops playback and detaches the listener; the player stays for later use. */
    public void release() {
        stopPlay();
        if (player != null) {
            player.setOnPlayListener(null);
        }
    }
}
