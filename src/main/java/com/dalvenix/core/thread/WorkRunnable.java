package com.dalvenix.core.thread;

import androidx.annotation.NonNull;

/**
 * A task for ExecutorCenter; the tag names it in the log.
 */
public abstract class WorkRunnable implements Runnable {

    @NonNull
    public abstract String getTag();
}
