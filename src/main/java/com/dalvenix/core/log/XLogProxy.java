/*
 * Takes logging off the caller's thread. log wraps each line in a LogTask and gives it to a single
 * daemon executor; that task opens the Mars xlog appender for logPath when needed, then writes the
 * line to logcat and xlog. Because one thread runs every task, lines are written in call order.
 * flush queues a FlushTask behind all pending lines and blocks on its latch until that task runs.
 * The static block loads the native libraries when the class loads, before any task reaches xlog.
 */
package com.dalvenix.core.log;

import android.os.Environment;

import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


class XLogProxy {

    public static int level = 2;
    /**
     * When null, the appender directory goes under external storage.
     */
    public static File logDir = null;
    public static String logPath = "/demoapp/logs";
    private static long flushInterval = 3000;
    volatile static String currentLogPath;
    // One thread writes, in the order lines were logged.
    private static final ExecutorService writer = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "xlog");
        thread.setDaemon(true);
        return thread;
    });

    static {
        Log.setLogImp(new Xlog());
        try {
            System.loadLibrary("stlport_shared");
            System.loadLibrary("marsxlog");
            Xlog.setConsoleLogOpen(false);
        } catch (Exception | UnsatisfiedLinkError e) {
            android.util.Log.e("XLogProxy", "loadLibrary error,", e);
        }
    }

    static void log(int level, String tag, String msg) {
        LogTask task = new LogTask();
        // Captures logPath at call time, so a later change makes the next task reopen the
        // appender.
        task.path = logPath;
        task.level = level;
        task.tag = tag;
        task.msg = msg;
        writer.execute(task);
    }

    static void flush() {
        FlushTask task = new FlushTask();
        task.latch = new CountDownLatch(1);
        writer.execute(task);
        try {
            // An interrupt ends the wait early and the interrupt flag is restored, so lines may
            // still be pending when flush returns.
            task.latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static void closeLog() {
        closeAppender();
    }

    static void printLog(int level, String msg, String tag) {
        switch (level) {
            // VERBOSE goes only to logcat, not to xlog; any other level not listed is dropped.
            case android.util.Log.VERBOSE:
                android.util.Log.v(tag, msg);
                break;
            case android.util.Log.DEBUG:
                android.util.Log.d(tag, msg);
                Log.d(tag, msg);
                break;
            case android.util.Log.INFO:
                android.util.Log.i(tag, msg);
                Log.i(tag, msg);
                break;
            case android.util.Log.WARN:
                android.util.Log.w(tag, msg);
                Log.w(tag, msg);
                break;
            case android.util.Log.ERROR:
                android.util.Log.e(tag, msg);
                Log.e(tag, msg);
                break;

        }

    }

    static void openAppender(String path) {
        closeAppender();
        String dirRoot = getLogRootDir().getAbsolutePath();
        // The directory is the root plus logPath, e.g. <external storage>/demoapp/logs with the
        // defaults. The path argument is only recorded below and does not shape this directory.
        String path1 = dirRoot+logPath;
        File dir = new File(path1);
        if (!dir.exists()) {
            boolean result = dir.mkdirs();
            if (!result) {
                android.util.Log.e("XLogProxy", "make dir failed !!! dir " + path1 );
            }
        }


        Xlog.appenderOpen(level, 0, path1, path1, "log", 0, "");
        // Recording the path lets LogTask skip reopening while logPath stays the same.
        currentLogPath = path;


    }

    private static void closeAppender() {
        if (currentLogPath != null) {
            Log.appenderClose();
            currentLogPath = null;
        }
    }

    private static File getLogRootDir() {
        File rootDir;
        if (logDir != null) {
            rootDir = logDir;
        } else {
            rootDir = Environment.getExternalStorageDirectory();
        }

        return rootDir;
    }

    static final class LogTask implements Runnable {
        String path;
        int level;

        String msg;
        String tag;

        @Override
        public void run() {
            // Opens the appender on the first task, and again whenever path differs from the last
            // one opened.
            if (!this.path.equals(XLogProxy.currentLogPath)) {
                XLogProxy.openAppender(this.path);
            }

            XLogProxy.printLog(this.level, this.msg, this.tag);
        }
    }

    static final class FlushTask implements Runnable {
        CountDownLatch latch;

        @Override
        public void run() {
            if (XLogProxy.currentLogPath != null) {
                Log.appenderFlush(true);
            }

            // Counted down even when no appender is open, so flush returns once the queue drains.
            this.latch.countDown();
        }
    }

    static final class CloseTask implements Runnable {
        CountDownLatch latch;

        @Override
        public void run() {
            XLogProxy.closeLog();
            this.latch.countDown();
        }
    }
}
