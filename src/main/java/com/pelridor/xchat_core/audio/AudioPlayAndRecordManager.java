package com.pelridor.xchat_core.audio;

import android.content.Context;
import android.media.AudioManager;

import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;

/**
 * One voice player and one recorder for the whole app (voice introductions, voice moments, voice
 * messages). The screen that asks for the player or recorder last owns it; release() lets both
 * go.
 */
public class AudioPlayAndRecordManager {

    /** Longest recording, in seconds. */
    public static final int MAX_RECORD_SECONDS = 60;

    private static final AudioPlayAndRecordManager INSTANCE = new AudioPlayAndRecordManager();

    private AudioPlayer audioPlayer;
    private AudioRecorder audioRecorder;

    public static AudioPlayAndRecordManager getInstance() {
        return INSTANCE;
    }

    /** A new player of dataSource (may be set later on the player) reporting to listener. */
    public synchronized AudioPlayer getAudioPlayer(Context context, String dataSource, OnPlayListener listener) {
        stopPlay();
        audioPlayer = new AudioPlayer(context, dataSource, listener);
        return audioPlayer;
    }

    /** A new recorder (AAC, at most MAX_RECORD_SECONDS) reporting to callback. */
    public synchronized AudioRecorder getAudioRecorder(Context context, IAudioRecordCallback callback) {
        if (audioRecorder != null) {
            audioRecorder.destroyAudioRecorder();
        }
        audioRecorder = new AudioRecorder(context, RecordType.AAC, MAX_RECORD_SECONDS, callback);
        return audioRecorder;
    }

    public synchronized void play() {
        if (audioPlayer != null) {
            audioPlayer.start(AudioManager.STREAM_MUSIC);
        }
    }

    public synchronized void stopPlay() {
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.stop();
        }
    }

    public synchronized boolean isPlaying() {
        return audioPlayer != null && audioPlayer.isPlaying();
    }

    public synchronized void startRecord() {
        if (audioRecorder != null) {
            audioRecorder.startRecord();
        }
    }

    /** Ends the recording; cancel true throws it away. */
    public synchronized void stopRecord(boolean cancel) {
        if (audioRecorder != null && audioRecorder.isRecording()) {
            audioRecorder.completeRecord(cancel);
        }
    }

    public synchronized void release() {
        stopPlay();
        audioPlayer = null;
        if (audioRecorder != null) {
            audioRecorder.destroyAudioRecorder();
            audioRecorder = null;
        }
    }
}
