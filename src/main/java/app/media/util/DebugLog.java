/*
 * Sends debug messages to Log.d only while the public static enabled flag is true; log uses one
 * fixed tag.
 */
package app.media.util;

import android.util.Log;

public class DebugLog {
    public static boolean enabled = true;

    public DebugLog() {
    }

    public static void log(String msg) {
        logMessage("LFLivenessDetector", msg);
    }

    public static void logMessage(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
