/*
 * Works out the log tag and process name for the app and gives the tag to L. init must be called
 * before isMainProcess, because that method reads appContext and the processName set in initLog.
 * The tag comes from the TAG meta-data value, or from the package name when that is empty. In any
 * process other than the main one, the process name is appended.
 */
package com.dalvenix.core;

import android.content.Context;
import android.util.Log;

import com.dalvenix.core.log.L;
import com.dalvenix.core.util.FP;
import com.dalvenix.core.util.ResourceUtils;
import com.dalvenix.core.util.Utils;

import java.io.File;

public class CoreLog {
    public static Context appContext;

    public static String tag = CoreLog.class.getSimpleName();
    public static String processName;
    public static boolean debug = false;

    public static void init(Context context) {
        appContext = context.getApplicationContext();

        initTag();
        initLog();

    }

    private static void initTag() {
        Log.i(tag, "initTag: ");
        tag = ResourceUtils.getMetaValue(appContext, "TAG");

        if (FP.isEmpty(tag)) {
            String[] array = appContext.getPackageName().split("\\.");
            // For com.example.app this picks example; a name with one segment is used whole.
            tag = array.length >= 2 ? array[1] : array[array.length - 1];
        }
    }

    private static void initLog() {
        Log.i(tag, "initLog: ");
        processName = Utils.getProcessName();
        isDebug();

        if (!isMainProcess()) {
            // 处理多进程logger的情况
            tag = String.format("%s/%s", tag, processName);
        }

        Log.e(tag, "gTag = " + tag);
        // L prefixes every line with this tag, so initTag has to run before this.
        L.tag = tag;

        String logPath = "log" + File.separator;
        if (!isMainProcess()) {
            String processLogPath = logPath + Utils.getProcessName();
        }
    }

    public static boolean isMainProcess() {
        return !FP.isEmpty(processName) && appContext.getPackageName().equals(processName);
    }

    /**
     * 设置是否开启debug日志
     */
    public static void setDebug(boolean debug) {
        CoreLog.debug = debug;
    }

    public static boolean isDebug() {
        return debug;
    }
}
