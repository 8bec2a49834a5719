package com.dalvenix.core.log;

public class LogProxy {

    /**
     * Volatile, so other threads see changes without locking. Defaults to true.
     */
    private static volatile boolean enabled = true;
}
