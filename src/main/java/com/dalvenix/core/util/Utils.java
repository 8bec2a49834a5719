/*
 * Gets the process name from the platform on Android P and later, and on older versions by reading
 * this process's kernel command-line file.
 */
package com.dalvenix.core.util;

import android.app.Application;
import android.os.Build;

import java.io.FileInputStream;
import java.io.IOException;

public class Utils {

    /**
     * This process's name; null when it cannot be read.
     */
    public static String getProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            // Only the first 256 bytes are read; the name runs up to the first zero byte.
            byte[] buffer = new byte[256];
            int length = in.read(buffer);
            int end = 0;
            while (end < length && buffer[end] != 0) {
                end++;
            }
            // An empty file makes read return -1, the loop never runs, end stays 0 and the result
            // is null.
            return end > 0 ? new String(buffer, 0, end) : null;
        } catch (IOException e) {
            return null;
        }
    }
}
