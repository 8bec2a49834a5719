package com.dalvenix.core.util;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Drops repeated clicks: a click counts as a repeat when the same key was let through less than
 * the given interval ago. Each instance keeps its own keys.
 */
public class LimitClickUtils {

    private static final long DEFAULT_INTERVAL = 1000;

    private final Map<Object, Long> lastClicks = new HashMap<>();

    public synchronized boolean isRepeatClick(Object key, long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastClicks.get(key);
        if (last != null && now - last < intervalMillis) {
            return true;
        }
        lastClicks.put(key, now);
        return false;
    }

    public boolean isRepeatClick(Object key) {
        return isRepeatClick(key, DEFAULT_INTERVAL);
    }

    public boolean isLimited(int id, long intervalMillis) {
        return isRepeatClick(id, intervalMillis);
    }
}
