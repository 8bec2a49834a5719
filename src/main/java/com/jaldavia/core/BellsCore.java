package com.jaldavia.core;

import android.content.Context;

import com.dalvenix.core.log.L;

/**
 * Entry point of the core module: the application calls init once at start-up, before any core
 * part (IM channel, service centre) is used, and the parts read the context and version from here.
 */
public class BellsCore {
    private static final String TAG = "BellsCore";

    private static Context appContext;
    private static String versionName;

    /**
     * Keeps the application context (never an activity) and the app's version name.
     */
    public static void init(Context context, String version) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        versionName = version;
        L.info(TAG, "init version: %s", version);
    }

    /**
     * The application context; null before init.
     */
    public static Context getContext() {
        return appContext;
    }

    /**
     * The app's version name; null before init.
     */
    public static String getVersionName() {
        return versionName;
    }
}
