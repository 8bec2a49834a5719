/*
 * Stand-in for AutoLayout's ScreenUtils (com.zhy:autolayout, not served): the screen size in
 * pixels, {width, height}. useDeviceSize = true gives the whole display (with system bars),
 * false the app's display area.
 */
package com.zhy.autolayout.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {

    public static int[] getScreenSize(Context context, boolean useDeviceSize) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            metrics = context.getResources().getDisplayMetrics();
        } else if (useDeviceSize) {
            wm.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
