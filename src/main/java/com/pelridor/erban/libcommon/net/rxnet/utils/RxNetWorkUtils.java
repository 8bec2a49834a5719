package com.pelridor.erban.libcommon.net.rxnet.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class RxNetWorkUtils {

    /**
     * Check if the network is available.
     *
     * @param context Context
     * @return true if the network is available, otherwise false.
     */
    public static boolean isNetworkAvailable(Context context) {
        // No active network gives null, which counts as unavailable.
        NetworkInfo activeNetworkInfo = getActiveNetworkInfo(context);
        // A network that is present but not available also counts as offline.
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null when there is no active network.
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }
}
