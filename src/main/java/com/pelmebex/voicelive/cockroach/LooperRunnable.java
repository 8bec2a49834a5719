/*
 * Runs on the main thread and keeps re-entering Looper.loop after each throwable, passing it to
 * Cockroach's handler when one is set. It returns only on a QuitCockroachException.
 */
package com.pelmebex.voicelive.cockroach;

import android.os.Looper;

final class LooperRunnable implements Runnable {
    @Override
    public void run() {
        while (true) {
            try {
                Looper.loop();//主线程进入消息循环
            } catch (Throwable e) {
                if (e instanceof QuitCockroachException) return;
                if (Cockroach.exceptionHandler != null) {
                    Cockroach.exceptionHandler.handleException(Looper.getMainLooper().getThread(), e);
                }
            }
        }
    }
}
