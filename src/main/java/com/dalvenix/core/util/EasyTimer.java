package com.dalvenix.core.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread every interval milliseconds, the first time one interval after
 * start, until stop.
 */
public class EasyTimer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 1000;
    private Runnable task;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (task != null) {
                task.run();
            }
            // The task may have stopped the timer.
            if (running) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setTask(Runnable task) {
        this.task = task;
    }

    public void setRunnable(Runnable runnable) {
        setTask(runnable);
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Does nothing while already running.
     */
    public void start() {
        if (running) {
            return;
        }
        running = true;
        handler.postDelayed(tick, interval);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
