/*
 * Set by Cockroach.install as the default uncaught handler; forwards the thread and throwable to
 * Cockroach's handler if one is set.
 */
package com.pelmebex.voicelive.cockroach;

final class UncaughtHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (Cockroach.exceptionHandler != null) {
            Cockroach.exceptionHandler.handleException(thread, throwable);
        }
    }
}
