/*
 * Answers whether the device has a usable active network by asking ConnectivityManager through the
 * given Context. Lookup failures count as offline, so callers get false instead of an exception.
 */
package com.pelridor.xchat_framework.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

/**
 * 网络工具类
 */

public class NetworkUtil {

    private static final Uri PREFER_APN_URI = Uri.parse("content://telephony/carriers/preferapn");

    /**
     * Public, static and mutable, so every caller shares one value.
     */
    public static byte netType = 0;

    public interface LinkNetWorkType {
    }

    public enum NetworkSpeedMode {

        LOW,

        NORMAL,

        HIGH,

        UNKNOWN
    }


    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info != null) {
            // An active network may still report unavailable, which also gives false.
            return info.isAvailable();
        }
        return false;
    }

    /**
     * Returns null when no network is active or the lookup throws, for example without
     * network-state permission, so isNetworkAvailable reports false.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

}
