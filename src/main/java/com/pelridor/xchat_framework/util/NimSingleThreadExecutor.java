/*
 * Lazily created singleton that queues work on one background thread, so tasks run one at a time
 * in submission order. NimTask splits work into doInBackground, run on that thread, and
 * onPostExecute, which NimRunnable posts to the main looper's Handler with the background result.
 * Construction reads the application context from BasicConfig, so it must be set before the first
 * getInstance call.
 */
package com.pelridor.xchat_framework.util;

import android.os.Handler;

import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs tasks on a single background thread.
 */
public class NimSingleThreadExecutor {

    private static NimSingleThreadExecutor instance;

    /**
     * Synchronized so two threads calling it first cannot create two instances and two worker
     * threads.
     */
    public static synchronized NimSingleThreadExecutor getInstance() {
        if (instance == null) {
            instance = new NimSingleThreadExecutor();
        }
        return instance;
    }


    private Handler mainHandler;
    private Executor executor;

    private NimSingleThreadExecutor() {
        // Bound to the main looper, so posted callbacks run on the UI thread whichever thread
        // calls getInstance.
        mainHandler = new Handler(BasicConfig.INSTANCE.getAppContext().getMainLooper());
        executor = Executors.newSingleThreadExecutor();
    }

    private class NimRunnable<T> implements Runnable {

        private NimTask<T> task;
        NimSingleThreadExecutor outer = NimSingleThreadExecutor.this;

        @Override
        public void run() {

            // Runs on the worker thread; the result is handed to the main thread below.
            T result = task.doInBackground();

            if (outer.mainHandler != null) {
                outer.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        task.onPostExecute(result);
                    }
                });
            }
        }
    }


    public void execute(Runnable r) {

        if (executor != null) {
            // Tasks queue behind any still running; nothing happens if no executor exists.
            executor.execute(r);
        }
    }

    public interface NimTask<T> {
        T doInBackground();
        void onPostExecute(T res);
    }
}
