/*
 * Shows a voice clip as an SVGA animation with a seconds label, and plays it through the player
 * that AudioManager shares across the process. togglePlay binds to that player when first needed,
 * then starts playback, a one-second Timer and the animation. The Timer posts counts to the view's
 * Handler, which writes them to durationView. OnPlayListener callbacks set a static playing flag
 * shared by every AudioView. Completion, interruption and errors all end in stopAudio, which
 * resets the timer, the animation and the label.
 */
package com.jaldavia.mobile.moment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jaldavia.app.R;
import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;

public class AudioView extends FrameLayout implements OnPlayListener {

    private static final String TAG = "AudioView";

    private final boolean autoPlay = false;

    /**
     * Static, so one flag covers all AudioView instances; togglePlay on any view therefore sees
     * playback started by another view.
     */
    private static boolean playing = false;

    private SVGAImageView svgaView;
    private TextView durationView;

    private String dataSource;

    private AudioPlayer audioPlayer;
    private AudioManager audioManager;

    private Timer timer;
    private int currentTime = 0;
    /**
     * Clip length in seconds, since the timer ticks once a second and stops once currentTime
     * exceeds it.
     */
    private long duration;

    /**
     * Prevents parsing and starting the animation twice; it is cleared on stop or on a parse
     * failure so the next play retries.
     */
    private boolean svgaStarted = false;

    /**
     * Message what 0 carries the elapsed seconds in arg1; TimerTask runs on the Timer's own
     * thread, so label updates are posted here.
     */
    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    durationView.setText(msg.arg1 + "”");
                    break;
            }
        }
    };

    public AudioView(Context context) {
        this(context, null);
    }

    public AudioView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * If another view's player is still playing, AudioManager hands back that player instead of a
     * new one, so this view can stop it.
     */
    public void initPlayer() {
        audioManager = AudioManager.getInstance();
        audioPlayer = audioManager.startPlayer(getContext().getApplicationContext(), null, this);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.moment_audio_item, this);
        svgaView = (SVGAImageView) findViewById(R.id.svga_play);
        durationView = (TextView) findViewById(R.id.tv_duration);
    }

    public void togglePlay() {
        if (audioManager == null || audioPlayer == null) {
            initPlayer();
        }
        // Both the player state and the static flag must show idle before a start; otherwise the
        // tap means stop, so tapping a second view while the first plays stops the shared player.
        if (!audioManager.isPlaying() && !playing) {
            // Without a data source nothing happens, not even a stop; setDataSource(File) leaves
            // the source unset when the file is missing.
            if (!TextUtils.isEmpty(dataSource) && audioPlayer != null) {
                audioManager.setDataSource(dataSource);
                // The listener is set again before play so callbacks reach this view even when
                // another view created the player.
                audioManager.setPlayListener(this);
                audioManager.play();
                startTimer();
                startSvgaAnimation();
            }
        } else {
            stopAudio();
        }
    }

    private void startSvgaAnimation() {
        if (!svgaStarted) {
            svgaStarted = true;
            SVGAParser parser = new SVGAParser(getContext());
            try {
                parser.parse("home_voice.svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                        log("start voice svga");
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        svgaView.setImageDrawable(drawable);
                        svgaView.startAnimation();
                    }

                    @Override
                    public void onError() {
                        svgaStarted = false;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                svgaStarted = false;
            }
        }
    }

    private void stopSvgaAnimation() {
        log("stop svga....");
        if (null != svgaView) {
            svgaView.stopAnimation();
            svgaView.clearAnimation();
            svgaView.setImageResource(R.drawable.moments_voice);
            svgaStarted = false;
        }
    }

    private void startTimer() {
        // Cancelling the earlier timer and zeroing the count keeps two tasks from incrementing
        // currentTime together.
        if (null != timer) {
            timer.cancel();
            currentTime = 0;
        }
        timer = new Timer();
        // Runs at once and then every second; with duration 3 the label shows 1, 2, 3, and the
        // task cancels itself on the fourth tick.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                currentTime++;
                log("mCurrentTime " + currentTime + " / mDuration" + duration);
                if (currentTime > duration) {
                    this.cancel();
                } else {
                    // release sets handler to null, so the field is read once into a local before
                    // the null check.
                    Handler h = handler;
                    if (null != h) {
                        h.obtainMessage(0, currentTime, 0).sendToTarget();
                    }
                }
            }
        }, 0, 1000);
    }

    private void stopTimer() {
        log("stop timer....");
        if(null != timer) {
            timer.cancel();
            currentTime = 0;
        }

        if(null != handler) {
            // Drops ticks that were posted but not yet handled, so a late tick cannot overwrite
            // the restored label.
            handler.removeMessages(0);
        }

        if(null != durationView) {
            // Restores the label to the full clip length.
            setDuration(duration);
        }
    }

    public void stopAudio() {
        log("stop audio....");
        stopTimer();
        stopSvgaAnimation();

        if (null != audioManager) {
            log("stop play....");
            audioManager.stopPlay();
            // Detaches this view from the shared player so later callbacks do not reach it.
            audioPlayer.setOnPlayListener((OnPlayListener) null);
        }

        // Cleared directly so the next togglePlay starts playback instead of stopping it.
        playing = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops audio, timer and animation once the view leaves the window.
        stopAudio();
    }

    public void setDuration(long duration) {
        this.duration = duration;

        if(null != durationView) {
            durationView.setText(duration + "”");
        }
    }

    public void setDurationVisible(boolean visible) {
        if(null != durationView) {
            durationView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setDataSource(File dataSource) {
        // Keeps the previous source when the file is null or missing.
        if(null != dataSource && dataSource.exists()) {
            this.dataSource = dataSource.getPath();
        }
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setAudioManager(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    public void setAudioPlayer(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    @Override
    public void onPrepared() {
        playing = true;
        log("onPrepared ");
    }

    @Override
    public void onCompletion() {
        playing = false;
        log("onCompletion....");
        // Ends through stopAudio so the label and icon reset just as they do after a tap.
        stopAudio();
    }

    @Override
    public void onInterrupt() {
        playing = false;
        log("onInterrupt....");
        stopAudio();
    }

    @Override
    public void onError(String event) {
        playing = false;
        log("onError....");
        stopAudio();
    }

    @Override
    public void onPlaying(long curPosition) {
        playing = true;
        log("onPlaying....");
    }

    private void log(String msg) {
    }

    /**
     * Beyond stopAudio, this releases the shared AudioManager and drops the handler; a later
     * togglePlay binds to the player again through initPlayer.
     */
    public void release() {
        stopAudio();

        if(null != audioPlayer) {
            audioPlayer.setOnPlayListener((OnPlayListener) null);
            audioPlayer = null;
        }

        if(null != audioManager) {
            audioManager.release();
            audioManager = null;
        }

        if(null != handler) {
            handler.removeMessages(0);
            // Once this is null, the timer task skips posting.
            handler = null;
        }
    }
}
