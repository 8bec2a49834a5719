/*
 * Hands each WorkRunnable to one process-wide cached thread pool, reached through getInstance,
 * after wrapping it in a Runnable that catches Exception and logs it with the task's tag. The pool
 * creates threads only when none is idle and reuses idle ones.
 */
package com.dalvenix.core.thread;

import com.dalvenix.core.log.L;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs WorkRunnables on a shared pool of background threads. A task that throws is logged, and
 * the thread goes on with the next task.
 */
public class ExecutorCenter {

    private static final String TAG = "ExecutorCenter";

    private static final ExecutorCenter instance = new ExecutorCenter();

    /**
     * A cached pool has no upper bound on threads: a task submitted while every thread is busy
     * starts a new thread.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            // Names run executor-center-1, executor-center-2 and so on, in creation order; the
            // atomic counter keeps them unique when threads are created at the same time.
            return new Thread(r, "executor-center-" + count.incrementAndGet());
        }
    });

    public static ExecutorCenter getInstance() {
        return instance;
    }

    public void execute(final WorkRunnable runnable) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Only Exception is caught here; an Error propagates out of the wrapper into the
                // pool's worker.
                try {
                    runnable.run();
                } catch (Exception e) {
                    L.error(TAG, "task " + runnable.getTag() + " failed", e);
                }
            }
        });
    }
}
