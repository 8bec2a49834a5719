/*
 * Keeps one shared set of app-wide values in the INSTANCE singleton: the application context, the
 * debug flag, the channel, an oaid string and five directory names. The application fills them
 * through setters at start, and getAppContext and isDebuggable return null or false until then.
 * getLocalVersionName is a static helper that needs no instance.
 */
package com.pelridor.xchat_framework.util.config;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * App-wide settings that the application sets once at start.
 */
public class BasicConfig {

    public static final BasicConfig INSTANCE = new BasicConfig();

    private Context appContext;
    private boolean debuggable;
    private String channel;
    private String oaid;
    private String rootDir;
    private String logDir;
    private String configDir;
    private String voiceDir;
    private String cacheDir;

    /**
     * The private constructor keeps INSTANCE the only object.
     */
    private BasicConfig() {
    }

    /**
     * The app's versionName; "" when it cannot be read.
     */
    public static String getLocalVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the manifest sets none, so that case gives "" like a failed
            // lookup.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setAppContext(Context context) {
        // Keeps the application context, so an activity passed in is not held. The given context
        // itself is kept only when it reports no application context.
        this.appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public boolean isDebuggable() {
        return debuggable;
    }

    public void setDebuggable(boolean debuggable) {
        this.debuggable = debuggable;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    /**
     * The app's folder name on storage; the other directories are named under it.
     */
    public void setRootDir(String rootDir) {
        this.rootDir = rootDir;
    }

    public void setLogDir(String logDir) {
        this.logDir = logDir;
    }

    public void setConfigDir(String configDir) {
        this.configDir = configDir;
    }

    public void setVoiceDir(String voiceDir) {
        this.voiceDir = voiceDir;
    }

    public void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }
}
