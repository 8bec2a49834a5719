/*
 * Wraps the NIM AudioPlayer, null-checking the player before each call and playing on the music
 * stream. Construct it with a context, file path and listener, then call play, seekTo or
 * setDataSource, and finally release.
 */
package com.pelridor.xchat_core.audio;

import android.content.Context;
import android.media.AudioManager;

import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;

public class AudioPlayManager {

    private AudioPlayer player;

    public AudioPlayManager(Context context,String filePath, OnPlayListener playListener) {
        player = new AudioPlayer(context, filePath, playListener);
    }

    public void setDataSource(String filePath){
        if(player != null){
            player.setDataSource(filePath);
        }
    }

    public void play(){
        if(player != null){
            player.start(AudioManager.STREAM_MUSIC);
        }
    }

    public void seekTo(int ms){
        if(player != null){
            player.seekTo(ms);
        }
    }

    public void stopPlay(){
        if(player != null){
            player.stop();
        }
    }

    public boolean isPlaying(){
       // Reports false when there is no player.
       boolean playing = false;
        if(player != null){
            playing = player.isPlaying();
        }
        return playing;
    }

    public void release(){
        if(isPlaying()){
            stopPlay();
        }
        if(player != null){
            // Release detaches the caller's listener but keeps the player reference.
            player.setOnPlayListener(null);
        }
    }
}
