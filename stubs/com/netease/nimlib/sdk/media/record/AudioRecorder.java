// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.media.record.AudioRecorder). It records no
// sound: startRecord() creates an empty file (cache dir, "nim_audio/") and reports onRecordReady and
// onRecordStart; completeRecord(false) fills the file with silence (zero bytes, 1 kB a second) and
// reports onRecordSuccess with it and the time since the start in milliseconds; completeRecord(true) deletes it and reports onRecordCancel. At maxDuration
// seconds it stops and reports onRecordReachedMaxTime(ms); handleEndRecord then finishes it.
// Callbacks run on the calling thread; the max-time one on the main thread.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {
    private final Context context;
    private final RecordType recordType;
    private final int maxDuration;
    private IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private File file;
    private long startedAt;
    private boolean recording;

    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType == null ? RecordType.AAC : recordType;
        this.maxDuration = maxDuration;
        this.callback = callback;
    }

    public void startRecord() {
        if (recording || callback == null) {
            return;
        }
        callback.onRecordReady();
        File dir = new File(context != null ? context.getCacheDir() : new File(System.getProperty("java.io.tmpdir")),
                "nim_audio");
        file = new File(dir, System.currentTimeMillis() + recordType.getFileSuffix());
        try {
            dir.mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            file = null;
            callback.onRecordFail();
            return;
        }
        recording = true;
        startedAt = SystemClock.elapsedRealtime();
        callback.onRecordStart(file, recordType);
        if (maxDuration > 0) {
            handler.postDelayed(reachedMax, maxDuration * 1000L);
        }
    }

    public void completeRecord(boolean cancel) {
        if (!recording) {
            return;
        }
        recording = false;
        handler.removeCallbacks(reachedMax);
        finish(!cancel, SystemClock.elapsedRealtime() - startedAt);
    }

    /** Finishes a recording stopped at the maximum length: with success the file is reported as recorded. */
    public void handleEndRecord(boolean isSuccess, int duration) {
        recording = false;
        handler.removeCallbacks(reachedMax);
        finish(isSuccess, duration);
    }

    public boolean isRecording() {
        return recording;
    }

    public void destroyAudioRecorder() {
        handler.removeCallbacks(reachedMax);
        if (recording) {
            recording = false;
            finish(false, 0);
        }
        callback = null;
    }

    private void finish(boolean success, long length) {
        File recorded = file;
        file = null;
        if (recorded == null || callback == null) {
            return;
        }
        if (success) {
            try {
                java.nio.file.Files.write(recorded.toPath(), new byte[(int) Math.max(1, length / 1000) * 1024]);
            } catch (IOException e) {
                callback.onRecordFail();
                return;
            }
            callback.onRecordSuccess(recorded, length, recordType);
        } else {
            recorded.delete();
            callback.onRecordCancel();
        }
    }

    private final Runnable reachedMax = new Runnable() {
        @Override
        public void run() {
            if (recording && callback != null) {
                recording = false;
                callback.onRecordReachedMaxTime(maxDuration * 1000);
            }
        }
    };
}
