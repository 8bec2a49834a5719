package com.dalvenix.core;

import android.os.Handler;
import android.os.Looper;

import com.dalvenix.core.log.L;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

public class CoreUtils {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static boolean isTestEnv;

    /**
     * Subscribes the object's @Subscribe methods on the default EventBus; a second call for the
     * same object, or an object without such methods, does nothing.
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            try {
                EventBus.getDefault().register(subscriber);
            } catch (EventBusException e) {
                L.debug(CoreUtils.class, "register: " + e.getMessage());
            }
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * Posts the event on the default EventBus, to every subscriber of its type.
     */
    public static void send(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Runs at once when called on the main thread, otherwise posts to it.
     */
    public static void runInMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void runInMainThreadDelay(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static boolean isTestEnv() {
        return isTestEnv;
    }

    public static void setIsTestEnv(boolean testEnv) {
        isTestEnv = testEnv;
    }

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
