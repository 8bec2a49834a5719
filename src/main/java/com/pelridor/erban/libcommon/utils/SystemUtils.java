package com.pelridor.erban.libcommon.utils;

import android.os.Build;

/**
 * The device's maker, model and Android version.
 */
public class SystemUtils {

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * The Android release, e.g. "14".
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
