package com.pelridor.xchat_framework.util.util;

import android.content.Context;
import android.os.Build;

import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.util.Locale;

/**
 * The device maker and the app version. Manufacturer is given upper case, brand lower case, so
 * they compare with the constants here.
 */
public class VersionUtil {

    public static final String MANUFACTURER_HUAWEI = "HUAWEI";
    public static final String BRAND_HUAWEI = "huawei";
    public static final String BRAND_HONOR = "honor";

    public static String getManufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase(Locale.US);
    }

    public static String getBrand() {
        return Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.US);
    }

    public static String getVersionName(Context context) {
        return BasicConfig.getLocalVersionName(context);
    }
}
