/*
 * Stand-in for Highlight's L (hongyangAndroid/Highlight, zhy.com.highlight; not served): its log
 * call.
 */
package zhy.com.highlight.util;

import android.util.Log;

public class L {

    private static final String TAG = "HighLight";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
