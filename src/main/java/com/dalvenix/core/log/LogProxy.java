package com.dalvenix.core.log;

public class LogProxy {

    /**
     * Volatile, so other threads see changes without locking. Defaults to true.
     */
    private static volatile boolean enabled = true;

    public static void log(int level, String tag, String msg) {
        if (enabled) {
            XLogProxy.log(level, tag, msg);
        }
    }

    /**
     * Returns once every line logged before it has been written.
     */
    public static void flush() {
        XLogProxy.flush();
    }
}
