package com.dalvenix.core.util;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler for a worker thread's looper, with names for queuing work on it.
 */
public class WorkerHandler extends Handler {

    public WorkerHandler(Looper looper) {
        super(looper);
    }

    public void execute(Runnable runnable) {
        post(runnable);
    }

    public void postDelay(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }
}
