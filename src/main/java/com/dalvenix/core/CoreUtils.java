package com.dalvenix.core;

import com.dalvenix.core.log.L;

public class CoreUtils {

    /**
     * Throws in a debug build, so the fault is seen at once; logs it as an error otherwise.
     */
    public static void crashIfDebug(String format, Object... args) {
        crashIfDebug(null, format, args);
    }

    public static void crashIfDebug(Throwable t, String format, Object... args) {
        String message = args.length == 0 ? format : String.format(format, args);
        if (CoreApp.isDebug()) {
            throw new RuntimeException(message, t);
        }
        L.error(CoreUtils.class, message, t);
    }
}
