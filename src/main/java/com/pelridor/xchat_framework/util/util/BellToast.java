/*
 * Every overload ends in the three-argument show. It drops the call for a null context or empty
 * text, and otherwise makes the toast on the main looper, either directly or by posting to a
 * shared Handler. showText and showToast are other names for show(String).
 */
package com.pelridor.xchat_framework.util.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelridor.xchat_framework.util.config.BasicConfig;

/**
 * Toasts, shown on the main thread from any thread. Without a context, the app context from
 * BasicConfig is used. Empty text shows nothing.
 */
public class BellToast {

    /**
     * Bound to the main looper when the class loads, so runnables posted from worker threads run
     * on the thread where the toast is made.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void show(String text) {
        show(BasicConfig.INSTANCE.getAppContext(), text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId, int duration) {
        // The string is looked up before the null check, so a null context throws here instead of
        // being ignored.
        show(context, context.getString(resId), duration);
    }

    /**
     * duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void show(final Context context, final String text, final int duration) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context.getApplicationContext(), text, duration).show();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context.getApplicationContext(), text, duration).show();
                }
            });
        }
    }

    public static void showText(String text) {
        show(text);
    }

    public static void showToast(String text) {
        show(text);
    }
}
