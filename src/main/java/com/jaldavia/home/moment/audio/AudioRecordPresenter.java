/*
 * Runs a voice-clip flow of record, review, test playback and upload as a four-state machine held
 * in audioState. record() steps that machine, the recorder callback moves it to success or back to
 * normal, and the player listener callbacks return it to success when playback stops. init must
 * run before any recording or playback method, because it alone sets audioManager and audioPlayer,
 * and dispose later stops and releases both. recordSubmit starts an asynchronous upload through
 * the file service, and the result comes back as a main-thread event bus message. On success that
 * handler publishes an OnChooseAudioResult carrying the URL, the local file and mTime as the
 * duration.
 */
package com.jaldavia.home.moment.audio;

import android.content.Context;
import android.util.Log;

import com.jaldavia.service.api.file.IFileService;
import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.bean.AudioBean;
import com.jaldavia.ui.mvp.BasePresenter;
import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_core.audio.AudioPlayAndRecordManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class AudioRecordPresenter extends BasePresenter<IAudioRecordView> implements OnPlayListener {
    /**
     * The four values of audioState. record() moves NORMAL to RECORDING, then RECORDING to SUCCESS
     * (or back to NORMAL if too short), and toggles SUCCESS and TESTING on each further tap.
     */
    private static final int STATE_RECORD_NORMAL = 0;
    private static final int STATE_RECORD_RECORDING = 1;
    private static final int STATE_RECORD_SUCCESS = 2;
    private static final int STATE_RECORD_TESTING = 3;

    /**
     * Time value pushed in from outside by syncTime. record() compares it to 5 for the minimum
     * length, and the upload result sends it, cast to int, as the clip duration.
     */
    private long mTime;

    private AudioRecorder recorder;
    private AudioPlayer audioPlayer;
    private AudioPlayAndRecordManager audioManager;
    /**
     * Whole seconds of the last successful recording, rounded down from the recorder's millisecond
     * length.
     */
    private int audioDura; // 录音时间
    private String audioUrl;

    /**
     * Current step of the flow, and the value every updateStateView call renders.
     */
    private int audioState = STATE_RECORD_NORMAL;
    /**
     * Set only by onRecordSuccess. togglePlayback plays it, recordSubmit uploads it, and the
     * upload result reports it as the origin.
     */
    private File audioFile;

    /**
     * Delivered on the main thread, so the toast and view calls here are made on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadAudioFailed(HomeEvent.OnUploadAudioFailed event) {
        toast(event.getErrorMessage());
        hideUploadingView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadAudioSuccess(HomeEvent.OnUploadAudioSuccess event) {
        L.warn("voice url ->" + event.getUrl());
        audioUrl = event.getUrl();
        hideUploadingView();
        AudioBean audioBean = new AudioBean();
        audioBean.setUrl(event.getUrl());
        audioBean.setOrigin(audioFile);
        // The duration comes from mTime, the externally synced time, not from the
        // recorder-measured audioDura.
        audioBean.setDuration((int) mTime);
        // Publishes the finished clip to other event bus subscribers before telling this
        // presenter's view.
        CoreUtils.send(new HomeEvent.OnChooseAudioResult(audioBean));
        if (getView() != null) {
            getView().onAudioUploaded();
        }
    }

    private void hideUploadingView() {
        if (getView() == null) {
            return;
        }
        getView().hideUploading();
    }

    /**
     * Starts a recording only from NORMAL. A tap while RECORDING only toasts, and SUCCESS or
     * TESTING are ignored here.
     */
    public void startVoice() {
        if (this.getView() == null) {
            return;
        }
        if (this.audioState == STATE_RECORD_RECORDING) {
            toast("正在录音...");
        } else if (this.audioState == STATE_RECORD_NORMAL) {
            this.audioState = STATE_RECORD_RECORDING;
            this.updateStateView(this.audioState);
            this.getView().onStartRecording();
            // Registering onRecordCallback ties the recorder's outcomes to the state machine. The
            // recorder is kept so recordRestart can destroy it.
            recorder = this.audioManager.getAudioRecorder(BasicConfig.INSTANCE.getAppContext(), onRecordCallback);
            this.audioManager.startRecord();
        }
    }

    /**
     * Maps a state onto the matching view method. NORMAL and SUCCESS also stop any playback, which
     * is how leaving TESTING silences the clip.
     */
    private void updateStateView(int audioState) {
        if (getView() == null) {
            return;
        }
        if (audioState == STATE_RECORD_NORMAL) {
            getView().showNormalState();
            stopPlayback();
        } else if (audioState == STATE_RECORD_RECORDING) {
            getView().showRecordingState();
        } else if (audioState == STATE_RECORD_SUCCESS) {
            stopPlayback();
            getView().showRecordSuccessState();
        } else if (audioState == STATE_RECORD_TESTING) {
            getView().showTestingState();
        }
    }

    private void stopPlayback() {
        if (audioManager != null && audioManager.isPlaying()) {
            audioManager.stopPlay();
        }
    }

    private IAudioRecordCallback onRecordCallback = new IAudioRecordCallback() {
        @Override
        public void onRecordReady() {
            Log.e(TAG, "onRecordReady");
        }

        @Override
        public void onRecordStart(File audioFile, RecordType recordType) {
            Log.e(TAG, "onRecordStart : " + audioFile.getPath() + "type: " + recordType.name());
        }

        @Override
        public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
            // Converts milliseconds to whole seconds rounding down, e.g. 5999 ms gives 5.
            audioDura = (int) Math.floor(audioLength / 1000D);
            AudioRecordPresenter.this.audioFile = audioFile;
            // 录音成功
            audioState = STATE_RECORD_SUCCESS;
            updateStateView(audioState);
        }

        // If the view is gone this returns before resetting, so audioState stays as it was.
        @Override
        public void onRecordFail() {
            if (getView() == null) {
                return;
            }
            if (getView().isViewActive()) {
                toast("录制失败,录音时间过短");
            }
            audioState = STATE_RECORD_NORMAL;
            updateStateView(audioState);
        }

        // Sets the state back to NORMAL and redraws, which also stops any playback.
        @Override
        public void onRecordCancel() {
            audioState = STATE_RECORD_NORMAL;
            updateStateView(audioState);
        }

        @Override
        public void onRecordReachedMaxTime(int maxTime) {
            Math.round(maxTime / 1000D);
            // Only informs the user. No state change is made here.
            toast("录音时间过长");
        }
    };

    /**
     * Starts playback of audioFile when idle and the file still exists on disk, and otherwise
     * stops playback. With no file present, nothing happens.
     */
    private void togglePlayback() {
        if (!audioManager.isPlaying()) {
            // 重新播放
            if (audioFile != null && audioFile.exists()) {
                // audioPlayer came from the same manager in init, so setting its source determines
                // what audioManager.play() plays.
                audioPlayer.setDataSource(audioFile.getPath());
                audioManager.play();
            }
        } else {
            // 停止播放
            audioManager.stopPlay();
        }
    }

    /**
     * Passes the cancel flag straight through to the manager, and requires init to have run.
     */
    public void stopRecord(boolean cancel) {
        audioManager.stopRecord(cancel);
    }


    /**
     * Stops playback, drops the recorder and callback references, and detaches this presenter from
     * the player. It then cancels any recording and releases the manager, leaving audioManager
     * null until init runs again.
     */
    public void dispose() {
        stopPlayback();
        if (recorder != null) {
            recorder = null;
        }
        if (this.onRecordCallback != null) {
            this.onRecordCallback = null;
        }

        if (audioPlayer != null) {
            audioPlayer.setOnPlayListener(null);
        }

        if (this.audioManager != null) {
            audioManager.stopRecord(true);
            audioManager.release();
            audioManager = null;
        }
    }

    /**
     * Takes the shared manager instance and registers this presenter as the player's
     * OnPlayListener, so the playback callbacks below reach it.
     */
    public void init(Context context) {
        audioManager = AudioPlayAndRecordManager.getInstance();
        audioPlayer = audioManager.getAudioPlayer(context, null, this);
    }

    @Override
    public void onPrepared() {
        L.warn("onPrepared.....................");
        if (getView() == null) {
            return;
        }
        getView().onPlayPrepared();
    }

    @Override
    public void onCompletion() {
        L.warn("onCompletion.....................");
        onPlaybackStopped();
    }

    @Override
    public void onInterrupt() {
        L.warn("onInterrupt.....................");
        onPlaybackStopped();
    }

    @Override
    public void onError(String description) {
        L.warn("onError....................." + description);
        onPlaybackStopped();
    }

    @Override
    public void onPlaying(long curPosition) {
        L.warn("onPlaying....................." + curPosition);
    }

    /**
     * Completion, interruption and error all end here, returning to SUCCESS so the clip can be
     * tested again. Nothing changes if the view is gone.
     */
    private void onPlaybackStopped() {
        if (getView() == null) {
            return;
        }
        audioState = STATE_RECORD_SUCCESS;
        updateStateView(audioState);
        getView().onPlayStopped();
    }


    /**
     * Goes back to NORMAL, which stops playback, and destroys the current recorder so startVoice
     * fetches a fresh one.
     */
    public void recordRestart() {
        audioState = STATE_RECORD_NORMAL;
        updateStateView(audioState);
        if (recorder != null) {
            recorder.destroyAudioRecorder();
            recorder = null;
        }
    }

    /**
     * Stops playback, then asks the file service to upload the clip. Success or failure arrives
     * later through the two event handlers above. Without a recorded file it only toasts.
     */
    public void recordSubmit() {
        stopPlayback();
        if (audioFile != null) {
            if (this.getView() == null) {
                return;
            }
            getView().showUploading();
            CoreManager.getCore(IFileService.class).uploadAudio(audioFile);
        } else {
            toast("录制音频数据错误!");
        }

    }

    /**
     * Single entry point for the main button, advancing audioState one step per tap.
     */
    public void record() {
        if (audioState == STATE_RECORD_NORMAL) {
            startVoice();
        } else if (audioState == STATE_RECORD_RECORDING) {
            // With mTime of 3, the state is set to NORMAL and the recording is cancelled. With 5
            // or more, the state becomes SUCCESS and the recording is kept.
            if (mTime < 5) {
                toast("最短5S，最长60S");
                audioState = STATE_RECORD_NORMAL;
                audioManager.stopRecord(true);
                return;
            }
            audioState = STATE_RECORD_SUCCESS;
            audioManager.stopRecord(false);
        } else if (audioState == STATE_RECORD_SUCCESS) {
            audioState = STATE_RECORD_TESTING;
            togglePlayback();
            updateStateView(audioState);
        } else if (audioState == STATE_RECORD_TESTING) {
            // Setting SUCCESS here makes updateStateView stop playback, so a second tap ends the
            // test play.
            audioState = STATE_RECORD_SUCCESS;
            updateStateView(audioState);
        }
    }

    /**
     * Formats seconds as mm:ss within one minute: 7 gives "00:07", 42 gives "00:42", and 60 or
     * more is capped to "01:00".
     */
    @NotNull
    public String parseTime(long time) {
        String second;
        if (time < 10) {
            second = "00:" + "0" + time;
        } else if (time < 60) {
            second = "00:" + time;
        } else {
            second = "01:00";
        }
        return second;
    }

    /**
     * Ignores updates while TESTING, so playback timing does not overwrite the recorded length
     * held in mTime.
     */
    public void syncTime(long t) {
        if (audioState == STATE_RECORD_TESTING) return;
        mTime = t;
    }
}
