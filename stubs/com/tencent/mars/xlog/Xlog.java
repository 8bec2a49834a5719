/*
 * Stand-in for Tencent Mars xlog's Xlog (not served): writes the log as plain text lines to
 * <logDir>/<namePrefix>_<yyyyMMdd>.xlog, from appenderOpen until appenderClose, dropping lines
 * below the level it was opened with. No compression, no encryption, no mmap cache.
 */
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {

    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;

    private static final String[] LEVEL_NAMES = {"V", "D", "I", "W", "E"};

    private static Writer writer;
    private static int openLevel;
    private static boolean consoleLogOpen = true;

    public static synchronized void appenderOpen(int level, int mode, String cacheDir, String logDir,
                                                 String namePrefix, int cacheDays, String pubKey) {
        closeWriter();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        File dir = new File(logDir);
        dir.mkdirs();
        try {
            writer = new FileWriter(new File(dir, namePrefix + "_" + day + ".xlog"), true);
            openLevel = level;
        } catch (IOException e) {
            writer = null;
        }
    }

    public static void setConsoleLogOpen(boolean open) {
        consoleLogOpen = open;
    }

    @Override
    public synchronized void log(int level, String tag, String msg) {
        if (consoleLogOpen) {
            System.out.println(LEVEL_NAMES[level] + "/" + tag + ": " + msg);
        }
        if (writer == null || level < openLevel) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try {
            writer.write("[" + LEVEL_NAMES[level] + "][" + time + "][" + tag + "] " + msg + "\n");
            writer.flush();
        } catch (IOException ignored) {
            // a line that cannot be written is lost, as with a full disk
        }
    }

    @Override
    public synchronized void appenderClose() {
        closeWriter();
    }

    @Override
    public synchronized void appenderFlush(boolean isSync) {
        try {
            if (writer != null) {
                writer.flush();
            }
        } catch (IOException ignored) {
            // nothing more can be done with the file
        }
    }

    private static void closeWriter() {
        try {
            if (writer != null) {
                writer.close();
            }
        } catch (IOException ignored) {
            // already unusable
        }
        writer = null;
    }
}
