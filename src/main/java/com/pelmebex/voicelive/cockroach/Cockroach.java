package com.pelmebex.voicelive.cockroach;

public final class Cockroach {
    private Cockroach() {
    }

    public interface ExceptionHandler {
        void handleException(Thread thread, Throwable throwable);
    }

    static ExceptionHandler exceptionHandler;

    private static boolean installed;

}
