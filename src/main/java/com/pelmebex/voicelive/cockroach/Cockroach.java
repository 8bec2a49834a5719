package com.pelmebex.voicelive.cockroach;

import android.os.Handler;
import android.os.Looper;

public final class Cockroach {
    private Cockroach() {
    }

    public interface ExceptionHandler {
        void handleException(Thread thread, Throwable throwable);
    }

    static ExceptionHandler exceptionHandler;

    private static boolean installed;

    /**
     * Hands exceptions to the handler instead of letting them end the process: the main looper
     * is re-entered inside LooperRunnable, which catches what a message throws, and every other
     * thread's uncaught exception goes to UncaughtHandler. A second call only replaces the handler.
     */
    public static synchronized void install(ExceptionHandler handler) {
        exceptionHandler = handler;
        if (installed) {
            return;
        }
        installed = true;
        new Handler(Looper.getMainLooper()).post(new LooperRunnable());
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtHandler());
    }

}
