/*
 * Reads an entry of the application's manifest meta-data and returns it as text.
 */
package com.dalvenix.core.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ResourceUtils {

    /**
     * The application's meta-data value under key, as a string; null when it is missing.
     */
    public static String getMetaValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Both a missing meta-data bundle and a missing key give null, rather than the text
            // "null" String.valueOf would produce.
            if (info.metaData == null || info.metaData.get(key) == null) {
                return null;
            }
            // Non-string values come back as their string form, e.g. an integer 12 as "12".
            return String.valueOf(info.metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
