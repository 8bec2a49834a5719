// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.media.player.AudioPlayer). It plays no sound:
// start() reports onPrepared and then onCompletion (after the file's length when it can be read, else at
// once) on the main thread; stop() during playback reports onInterrupt; no data source reports onError.
package com.netease.nimlib.sdk.media.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.File;

/**
 * Simulates playback with posts to one main-thread Handler. start() ends any current run, takes
 * the duration from the file's metadata (0 when it cannot be read) and schedules completion after
 * it. stop() drops every pending post. getCurrentPosition adds elapsed uptime to the offset,
 * capped at the duration.
 */
public class AudioPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String dataSource;
    private OnPlayListener listener;
    private boolean playing;
    private long duration;
    private long startedAt;
    private long offset;

    public AudioPlayer(Context context) {
        this(context, null, null);
    }

    public AudioPlayer(Context context, String dataSource, OnPlayListener listener) {
        this.dataSource = dataSource;
        this.listener = listener;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setOnPlayListener(OnPlayListener listener) {
        this.listener = listener;
    }

    public OnPlayListener getOnPlayListener() {
        return listener;
    }

    public void start(int audioStreamType) {
        stop();
        if (TextUtils.isEmpty(dataSource)) {
            handler.post(() -> {
                if (listener != null) listener.onError("no data source");
            });
            return;
        }
        playing = true;
        duration = readDuration(dataSource);
        offset = Math.min(offset, duration);
        startedAt = SystemClock.uptimeMillis();
        handler.post(() -> {
            if (playing && listener != null) listener.onPrepared();
        });
        handler.postDelayed(completion, duration - offset);
    }

    public void stop() {
        offset = 0;
        if (playing) {
            playing = false;
            handler.removeCallbacksAndMessages(null);
            if (listener != null) listener.onInterrupt();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Where the next start() begins, in milliseconds. */
    public void seekTo(int msec) {
        offset = Math.max(msec, 0);
    }

    public long getDuration() {
        return duration;
    }

    public long getCurrentPosition() {
        return playing ? Math.min(duration, offset + SystemClock.uptimeMillis() - startedAt) : 0;
    }

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (!playing) return;
            playing = false;
            offset = 0;
            if (listener != null) listener.onCompletion();
        }
    };

    private static long readDuration(String source) {
        if (!new File(source).isFile()) return 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(source);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
