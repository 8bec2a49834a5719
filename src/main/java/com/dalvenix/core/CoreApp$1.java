package com.dalvenix.core;

import com.pelmebex.voicelive.cockroach.Cockroach;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Sends each exception Cockroach catches to crashIfDebug, then to Bugly.
 */
final class CoreApp$1 implements Cockroach.ExceptionHandler {
    @Override
    public void handleException(Thread t, Throwable e) {
        CoreUtils.crashIfDebug(e, "---> handlerException: " + t);
        CrashReport.postCatchedException(e);
    }
}
