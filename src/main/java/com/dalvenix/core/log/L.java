/*
 * Static front end for leveled logging. Each debug, info, warn and error overload returns at once
 * unless enabled is true and its priority is at least level; otherwise it formats the message and
 * hands it to LogProxy under the shared tag. The per-call tag argument never becomes the Android
 * tag: it is written into the text as a (C:...) segment. log takes the caller's file and line from
 * the stack, and buildMessage appends those and any throwable's stack trace.
 */
package com.dalvenix.core.log;

import android.os.Environment;
import android.util.Log;

import com.dalvenix.core.util.Tags;

public class L {

    /**
     * Android tag for every line; CoreLog.initLog overwrites it.
     */
    public static String tag = "ark";
    public static String separator = "/";
    public static String logSeparator = "/";
    public static String logDir = "/log";

    /**
     * Minimum priority. It defaults to INFO, so debug calls return at once.
     */
    private static int level = android.util.Log.INFO;
    /**
     * Evaluated once when the class loads, so a later mount or unmount is not reflected here.
     */
    public static boolean storageMounted = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED);

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean enabled = true;

    /**
     * Android priorities run from VERBOSE 2 to ERROR 6. With level INFO (4), WARN (5) passes and
     * DEBUG (3) does not.
     */
    public static boolean isLoggable(int level) {
        return L.level <= level && isEnabled();
    }

    public static void debug(String message) {
        if (!isLoggable(android.util.Log.DEBUG)) {
            return;
        }
        log(android.util.Log.DEBUG, null, message, (Throwable) null, true);
    }

    public static void debug(Object tag, String message) {
        if (!isLoggable(android.util.Log.DEBUG)) {
            return;
        }
        log(android.util.Log.DEBUG, tag, message, (Throwable) null, true);
    }

    public static void debug(Object tag, String message, Object... values) {
        if (!isLoggable(android.util.Log.DEBUG)) {
            return;
        }
        // String.format runs only after the level check, so dropped lines cost no formatting. A
        // format string that does not match its values throws here.
        log(android.util.Log.DEBUG, tag, String.format(message, values), (Throwable) null, true);
    }


    public static void debug(Object tag, String message, Throwable t) {
        if (!isLoggable(android.util.Log.DEBUG)) {
            return;
        }
        log(android.util.Log.DEBUG, tag, message, t, true);
    }

    public static void info(String message) {
        if (!isLoggable(android.util.Log.INFO)) {
            return;
        }
        log(android.util.Log.INFO, null, message, (Throwable) null, true);
    }

    public static void info(Object tag, String message) {
        if (!isLoggable(android.util.Log.INFO)) {
            return;
        }
        log(android.util.Log.INFO, tag, message, (Throwable) null, true);
    }

    public static void info(Object tag, String message, Object... values) {
        if (!isLoggable(android.util.Log.INFO)) {
            return;
        }
        log(android.util.Log.INFO, tag, String.format(message, values), (Throwable) null, true);
    }

    public static void info(Object tag, String message, Throwable t) {
        if (!isLoggable(android.util.Log.INFO)) {
            return;
        }
        log(android.util.Log.INFO, tag, message, t, true);
    }

    public static void warn(Object tag, String message) {
        if (!isLoggable(android.util.Log.WARN)) {
            return;
        }
        log(android.util.Log.WARN, tag, message, (Throwable) null, true);
    }

    public static void warn(Object tag, String message, Object... values) {
        if (!isLoggable(android.util.Log.WARN)) {
            return;
        }
        log(android.util.Log.WARN, tag, String.format(message, values),
                (Throwable) null, true);
    }

    public static void warn(Object tag, String message, Throwable t) {
        if (!isLoggable(android.util.Log.WARN)) {
            return;
        }
        log(android.util.Log.WARN, tag, message, t, true);
    }

    public static void warn(String message) {
        if (!isLoggable(android.util.Log.WARN)) {
            return;
        }
        log(android.util.Log.WARN, null, message, (Throwable) null, true);
    }

    public static void error(Object tag, String message) {
        if (!isLoggable(android.util.Log.ERROR)) {
            return;
        }
        log(android.util.Log.ERROR, tag, message, (Throwable) null, true);
    }

    public static void error(Object tag, String message, Object... values) {
        if (!isLoggable(android.util.Log.ERROR)) {
            return;
        }
        log(android.util.Log.ERROR, tag, String.format(message, values),
                (Throwable) null, true);
    }

    public static void error(Object tag, String message, Throwable t) {
        if (!isLoggable(android.util.Log.ERROR)) {
            return;
        }
        log(android.util.Log.ERROR, tag, message, t, true);
    }

    public static void error(Object tag, Throwable t) {
        if (!isLoggable(android.util.Log.ERROR)) {
            return;
        }
        // Uses a fixed message, so the detail comes from the appended stack trace.
        log(android.util.Log.ERROR, tag, "Exception occurs at",
                t, true);
    }

    private static void log(int priority, Object tag, String message, Throwable t,
                            boolean addStackTrace) {
        String fileName = "";
        int fileLineNumber = 0;
        if (addStackTrace) {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            // On Android the array starts with the VM's stack frame and getStackTrace, then log
            // and the public overload, so index 4 is the code that called L. Putting another
            // wrapper method in between would report the wrapper's location instead.
            StackTraceElement caller = trace != null && trace.length > 4 ? trace[4] : null;
            if (caller != null) {
                fileName = caller.getFileName();
                fileLineNumber = caller.getLineNumber();
            }
        }
        // The tag argument ends up in the message body; LogProxy receives L.tag.
        LogProxy.log(priority, L.tag, buildMessage(tag, fileName, fileLineNumber, message, t, addStackTrace));
    }

    private static String buildMessage(Object tag, String fileName, int fileLineNumber,
                                       String message, Throwable t, boolean addStackTrace) {

        StringBuilder sb = new StringBuilder();

        //是否增加日志行信息
        sb.append(message);

        // Example result: message(P:1234)(T:1)(C:Player)at (Player.java:42), followed by a newline
        // and the stack trace when t is set.
        if (addStackTrace) {
            sb.append("(P:");
            sb.append(android.os.Process.myPid());
            sb.append(")");
            sb.append("(T:");
            sb.append(Thread.currentThread().getId());
            sb.append(")");
            sb.append("(C:");
            sb.append(getTagName(tag));
            sb.append(")");

            sb.append("at (");
            sb.append(fileName);
            sb.append(":");
            sb.append(fileLineNumber);
            sb.append(")");
        }

        //处理异常信息的堆栈
        if (t != null) {
            sb.append('\n');
            sb.append(Log.getStackTraceString(t));
        }

        return sb.toString();
    }

    /**
     * 获取Tag的名字
     */
    private static String getTagName(Object tag) {
        // A null tag shows as Global, a String as itself, a Tags value through toString and a
        // Class by its simple name. Any other object shows as its class's simple name, so passing
        // this from Player gives Player.
        if (tag == null) {
            return "Global";
        }
        if (tag instanceof String) {
            return (String) tag;
        }
        if (tag instanceof Tags) {
            return tag.toString();
        }
        if (tag instanceof Class) {
            return ((Class<?>) tag).getSimpleName();
        }
        return tag.getClass().getSimpleName();
    }
}
