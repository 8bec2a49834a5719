/*
 * Plays one audio file from the app's assets through a single held MediaPlayer, either looping
 * from the start or only prepared. playAsset releases any earlier player before it builds the next
 * one, so at most one player is held. pause, prepare and release act on whichever player is
 * current.
 */
package com.jaldavia.clcc.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

public class OcrMediaPlayer {
    private MediaPlayer mediaPlayer;

    /**
     * Synchronized on this instance so that releasing and recreating the player can't interleave
     * between callers. The asset descriptor is closed in finally, after setDataSource has taken
     * its offset and length. An IOException is only printed. If openFd fails, no player is left;
     * if setDataSource fails, an unprepared one is left.
     */
    public void playAsset(Context context, String assetsAudioName, boolean isLoop) {
        synchronized (this) {
            release();
            AssetManager assetMg = context.getAssets();
            AssetFileDescriptor fileDescriptor = null;
            try {
                fileDescriptor = assetMg.openFd(assetsAudioName);
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                if (isLoop) {
                    restartPlayback();
                } else {
                    prepare();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fileDescriptor != null) {
                    try {
                        fileDescriptor.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void prepare() {
        try {
            mediaPlayer.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the player only when one exists and is playing; the player is kept, not released.
     */
    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    /**
     * Stops, resets and releases the player, then drops the reference, so repeated calls do
     * nothing.
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Prepares synchronously, then starts and turns on looping; prepare errors are only printed.
     */
    private void restartPlayback() {
        Log.i("LFMediaPlayer", "restartPrepareAndPlay");
        try {
            mediaPlayer.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.start();
        mediaPlayer.setLooping(true);
    }

}
