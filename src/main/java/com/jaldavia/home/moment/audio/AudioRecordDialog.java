/*
 * A bottom-anchored dialog for recording a voice clip and playing it back. The presenter drives
 * recording and playback and calls back through the view interface to switch hint texts, group
 * visibility and the recording animation. A chronometer counts whole seconds into recordSeconds
 * and passes each value to the presenter; at 60 the presenter is told to stop. Closing,
 * cancelling, dismissing or stopping the dialog disposes the presenter and detaches the tick,
 * cancel and dismiss listeners.
 */
package com.jaldavia.home.moment.audio;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.home.R;
import com.jaldavia.home.R2;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.ui.mvp.MVPBaseDialog;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import org.jetbrains.annotations.NotNull;

public class AudioRecordDialog extends MVPBaseDialog<IAudioRecordView, AudioRecordPresenter> implements Chronometer.OnChronometerTickListener, IAudioRecordView {

    @BindView(R2.id.svga_record)
    SVGAImageView mSvgaRecord;
    @BindView(R2.id.iv_record_restart)
    ImageView mIvRecordRestart;
    @BindView(R2.id.iv_record_submit)
    ImageView mIvRecordSubmit;
    @BindView(R2.id.gp_record_time_total)
    Group mGpRecordTimeTotal;
    @BindView(R2.id.gp_record_restart)
    Group mGpRecordRestart;
    @BindView(R2.id.gp_record_submit)
    Group mGpRecordSubmit;
    @BindView(R2.id.tv_record_time_current)
    Chronometer mTvRecordTimeCurrent;
    @BindView(R2.id.tv_record_time_total)
    TextView mTvRecordTimeTotal;
    @BindView(R2.id.tv_record_hint)
    TextView mTvRecordHint;
    @BindView(R2.id.tv_record_state)
    TextView mTvRecordState;

    private DialogManager dialogManager;
    /**
     * True from the start of an animation load until it fails or is stopped, so taps during
     * loading or playback don't parse the file again.
     */
    private boolean isSvgaLoading;

    /**
     * -1 means not yet measured; -2 is set by startTimer so the first tick reads the chronometer
     * base instead of counting up.
     */
    private long recordSeconds = -1, totalRecordSeconds = -1;

    @NonNull
    @Override
    protected AudioRecordPresenter createPresenter() {
        // Delegates to newPresenter, which is protected and can be overridden to supply another
        // presenter.
        return newPresenter();
    }

    @Override
    protected void initListener() {
    }

    public AudioRecordDialog(@NonNull Context context) {
        super(context);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        // Runs on every start, so the bottom, full-width, content-height placement is reapplied
        // each time the dialog is shown.
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
    }

    private void initPresenter() {
        // The presenter gets the application context rather than the dialog's.
        presenter.init(BasicConfig.INSTANCE.getAppContext());
    }

    private void playRecordAnimation() {
        if (!isSvgaLoading) {
            // Set before parsing. onComplete leaves it true while the animation plays; only an
            // error, an exception or stopRecordAnimation clears it.
            isSvgaLoading = true;
            SVGAParser svgaParser = new SVGAParser(getContext());
            try {
                // The animation is shown only in onComplete, once parsing succeeds.
                svgaParser.parse("home_voice_recording.svga",
                        new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                                L.warn("start voice svga");
                                SVGADrawable drawable = new SVGADrawable(videoItem);
                                mSvgaRecord.setImageDrawable(drawable);
                                mSvgaRecord.startAnimation();
                            }

                            @Override
                            public void onError() {
                                isSvgaLoading = false;
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                isSvgaLoading = false;
            }
        }
    }

    private void stopRecordAnimation() {
        mSvgaRecord.stopAnimation();
        isSvgaLoading = false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.home_dialog_audio_record;
    }

    @NonNull
    protected AudioRecordPresenter newPresenter() {
        return new AudioRecordPresenter();
    }

    @Override
    protected void initView() {
        // Fills the @BindView fields and click handlers from the content view.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        initPresenter();
    }

    @OnClick(R2.id.iv_record_restart)
    public void onRecordRestartClick() {
        presenter.recordRestart();
    }

    @OnClick(R2.id.iv_record_submit)
    public void onRecordSubmitClick() {
        presenter.recordSubmit();
    }

    @OnClick(R2.id.iv_close)
    public void onClose() {
        // dismiss calls releaseRecord again, so presenter.dispose runs twice on this path.
        releaseRecord();
        dismiss();
    }

    @OnClick(R2.id.svga_record)
    public void onRecord() {
        presenter.record();
    }

    @Override
    public void startRecordTimer() {
        startTimer();
    }

    private void startTimer() {
        mTvRecordTimeCurrent.setFormat("");
        // With the base at -1, the first tick reads -1 and is skipped, the next gives 0, then 1, 2
        // and so on, one per tick.
        recordSeconds = -2;

        mTvRecordTimeCurrent.setOnChronometerTickListener(this);
        mTvRecordTimeCurrent.setBase(-1);
        mTvRecordTimeCurrent.start();
    }

    private DialogManager getDialogManager() {
        // Created on first use with cancelable set to false.
        if (dialogManager == null) {
            dialogManager = new DialogManager(getContext());
            dialogManager.setCancelable(false);
        }
        return dialogManager;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop, cancel and dismiss all release, so every way the dialog closes disposes the
        // presenter.
        releaseRecord();
    }

    @Override
    public void cancel() {
        super.cancel();
        releaseRecord();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        releaseRecord();
    }

    @Override
    public void resetView() {
        // -1 lets onRecordFinished capture the length of the next recording.
        totalRecordSeconds = -1;
        recordSeconds = 0;

        mTvRecordHint.setText("点击开始录制");
        mTvRecordState.setText("最短5S，最长60S");
        mTvRecordTimeCurrent.setText("00:00");
        mTvRecordTimeTotal.setText("00:00");
        stopRecordAnimation();
        mGpRecordRestart.setVisibility(View.GONE);
        mGpRecordSubmit.setVisibility(View.GONE);
        mTvRecordTimeTotal.setVisibility(View.GONE);
        mSvgaRecord.setImageResource(R.drawable.home_record_normal);
        mTvRecordTimeCurrent.stop();
    }

    @Override
    public void onRecording() {
        mTvRecordHint.setText("点击停止录制");
        mGpRecordRestart.setVisibility(View.GONE);
        mGpRecordRestart.setVisibility(View.GONE);
        playRecordAnimation();
    }

    @Override
    public void onRecordFinished() {
        // Only the first finish after a reset stores the length; later calls keep that value until
        // resetView.
        if (totalRecordSeconds == -1) {
            totalRecordSeconds = recordSeconds;
        }
        stopRecordAnimation();
        mTvRecordTimeCurrent.stop();
        mTvRecordHint.setText("点击开始试听");
        mTvRecordState.setText("录制完成");
        mGpRecordTimeTotal.setVisibility(View.GONE);
        mGpRecordRestart.setVisibility(View.VISIBLE);
        mGpRecordSubmit.setVisibility(View.VISIBLE);
        mSvgaRecord.setImageResource(R.drawable.home_record_complete);
    }

    @Override
    public void onPlayStart() {
        mTvRecordHint.setText("点击停止试听");
        // A total still at -1 is clamped to 0 before formatting.
        if (totalRecordSeconds < 0) totalRecordSeconds = 0;
        mTvRecordTimeTotal.setText(presenter.parseTime(totalRecordSeconds));
        mTvRecordTimeCurrent.setText("00:00");
        mGpRecordTimeTotal.setVisibility(View.VISIBLE);
        mGpRecordRestart.setVisibility(View.GONE);
        mGpRecordSubmit.setVisibility(View.GONE);
    }

    @Override
    public void onRecordResume() {
        // Restarts from the -2 sentinel, so the displayed time begins again at 0.
        startTimer();
        playRecordAnimation();
    }

    @Override
    public void onPlayStop() {
        stopRecordAnimation();
        mTvRecordTimeCurrent.setText(presenter.parseTime(totalRecordSeconds));
    }

    @Override
    public boolean checkRecordPermission() {
        // Returns false right after requesting, without waiting for the user's answer.
        boolean hasPermission = hasRecordPermission();
        if (!hasPermission) {
            requestRecordPermission();
            return false;
        }
        return true;
    }

    private void requestRecordPermission() {
        // Assumes the dialog's context is a ContextThemeWrapper whose base is an Activity; any
        // other context throws ClassCastException. The request code is 1.
        ActivityCompat.requestPermissions((Activity) ((ContextThemeWrapper) getContext()).getBaseContext(),
                new String[]{Manifest.permission.RECORD_AUDIO}, 1);
    }

    /**
     * Tests access by actually starting a recording: a stopped state after startRecording, or any
     * exception, means no access. The recorder is released in every path.
     */
    public boolean hasRecordPermission() {
        // 音频获取源
        int audioSource = MediaRecorder.AudioSource.MIC;
        // 设置音频采样率，44100是目前的标准，但是某些设备仍然支持22050，16000，11025
        int sampleRateInHz = 22050;
        // 设置音频的录制的声道，此处为单声道
        int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
        // 音频数据格式:PCM 16位每个样本。保证设备支持。PCM 8位每个样本。不一定能得到设备支持。
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        AudioRecord audioRecord = null;
        try {
            // 缓冲区字节大小
            int bufferSizeInBytes = AudioRecord.getMinBufferSize(
                    sampleRateInHz, channelConfig, audioFormat);
            audioRecord = new AudioRecord(audioSource, sampleRateInHz,
                    channelConfig, audioFormat, bufferSizeInBytes);
            audioRecord.startRecording();
            if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
                audioRecord.release();
                return false;
            } else {
                audioRecord.release();
                return true;
            }
        } catch (Exception e) {
            if (audioRecord != null) audioRecord.release();
            return false;
        }
    }

    @Override
    public void showLoading() {
        getDialogManager().showProgressDialog(getContext(), "请稍后...");
    }

    @Override
    public void hideLoading() {
        getDialogManager().dismissDialog();
    }

    @Override
    public void onFinish() {
        dismiss();
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        if (recordSeconds == -2)
            recordSeconds = chronometer.getBase();
        else recordSeconds += 1;

        // Skips the first tick, which reads the -1 base.
        if (recordSeconds < 0) return;

        // At 60 seconds the presenter is asked to stop, but the value is still synced and
        // displayed on this tick.
        if (recordSeconds >= 60) {
            presenter.stopRecord(false);
        }
        presenter.syncTime(recordSeconds);

        String currentTime = presenter.parseTime(recordSeconds);
        L.warn("onChronometerTick -> " + currentTime);
        chronometer.setText(currentTime);
    }

    private void releaseRecord() {
        // Can run several times per close, since onClose, dismiss, cancel and onStop each call it.
        presenter.dispose();
        // The null check covers calls made before the views are bound.
        if (mTvRecordTimeCurrent != null) mTvRecordTimeCurrent.setOnChronometerTickListener(null);
        setOnCancelListener(null);
        setOnDismissListener(null);
    }
}
