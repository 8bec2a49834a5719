/*
 * Stores the application context and sets up Bugly crash reporting at startup. init must run
 * first: it records the context that initBugly and getCurrentProcessName read, then builds a Bugly
 * strategy tagged with the given channel. Crash upload is turned on only when the running process
 * is the app's main process, which is found by matching this pid in the running process list. The
 * debug flag must be set before init, because it chooses Bugly's debug mode and development-device
 * flag. The nested handler passes exceptions caught by Cockroach on to Bugly as caught exceptions.
 */
package com.dalvenix.core;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.pelmebex.voicelive.cockroach.Cockroach;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

public class CoreApp {

    /**
     * Set by init and null until then, so initBugly and any other reader need init to have run.
     */
    public static Context appContext;

    private static String tag = CoreApp.class.getSimpleName();
    private static boolean debug = false;

    public static void init(Context appContext, String channel) {
        // Assigned before initBugly because that method builds the strategy from it and resolves
        // the process name with it.
        CoreApp.appContext = appContext;

        initBugly(channel);
    }


    //是否为debug 默认为false
    public static boolean isDebug() {
        return debug;
    }

    //设置是否为debug 默认为false
    public static void setDebug(boolean debug) {
        CoreApp.debug = debug;
    }

    private static void initBugly(String channel) {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(appContext);
        strategy.setAppChannel(channel);

        String currentProcessName = getCurrentProcessName(appContext);
        // Upload is on only in the process whose name equals the package name, which is the
        // default process; a process such as the package name plus ":remote" turns it off.
        if ("null_name".equals(currentProcessName) || currentProcessName.equals(appContext.getPackageName())) {
            strategy.setUploadProcess(true);
        } else {
            strategy.setUploadProcess(false);
        }

        // Both callbacks return null, so no extra key/value data or bytes are attached to crash
        // reports.
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                return null;
            }

            @Override
            public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
                return null;
            }
        });

        // debug is read at call time, so setDebug changes Bugly's mode only when it is called
        // before init.
        if (CoreApp.isDebug()) {
            Bugly.init(appContext, "YOUR_BUGLY_APP_ID", true, strategy);
            Bugly.setIsDevelopmentDevice(appContext, true);
        } else {
            Bugly.init(appContext, "YOUR_BUGLY_APP_ID", false, strategy);
            Bugly.setIsDevelopmentDevice(appContext, false);
        }
    }

    /**
     * 获取自己的进程
     */
    private static String getCurrentProcessName(Context context) {
        String currentProcessName = "";
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // If the manager or its process list is null, the method returns an empty string.
        if (activityManager != null && activityManager.getRunningAppProcesses() != null) {
            // Polls every 100 ms until this pid appears in the running process list. An interrupt
            // is only printed, and the loop keeps going.
            while (TextUtils.isEmpty(currentProcessName)) {
                for (ActivityManager.RunningAppProcessInfo entry : activityManager.getRunningAppProcesses()) {
                    if (entry.pid == android.os.Process.myPid()) {
                        currentProcessName = entry.processName;
                        break;
                    }
                }
                if (!TextUtils.isEmpty(currentProcessName)) {
                    return currentProcessName;
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        return "";
    }

    /**
     * Hands each exception caught by Cockroach to CoreUtils.crashIfDebug, then reports it to Bugly
     * as a caught exception.
     */
    static final class CockroachExceptionHandler implements Cockroach.ExceptionHandler {
        @Override
        public void handleException(Thread t, Throwable e) {
            CoreUtils.crashIfDebug(e, "---> handlerException: " + t);
            CrashReport.postCatchedException(e);
        }
    }
}
