/*
 * Stand-in for AutoLayout's L (com.zhy:autolayout, not served): its log call.
 */
package com.zhy.autolayout.utils;

import android.util.Log;

public class L {

    private static final String TAG = "AUTO_LAYOUT";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
