/*
 * Adjusts the status bar for immersive layouts and dark icons, branching on API level and, for
 * MIUI and Flyme, reaching vendor window flags through reflection. setTranslucentStatus lets
 * content draw under a transparent bar; applyStatusBarDarkMode then asks for dark icons and
 * reports which path succeeded. Vendor calls swallow their exceptions and report through their
 * return value or a log line.
 */
package com.pelridor.xchat_framework.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dalvenix.core.log.L;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏相关util
 */
public class StatusBarUtil {

    /**
     * 适配4││5│6的方式 ：设置沉浸式状态栏
     *
     * @param activity
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentStatus(Activity activity) {

        // Lollipop and later: clear the translucent flag and lay content out fullscreen so it sits
        // behind a transparent, colored bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            //取消状态栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //添加Flag把状态栏设为可绘制模式
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // Without this flag the window ignores setStatusBarColor.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            // KitKat has no bar color API, so the translucent flag gives the overlay effect; older
            // versions change nothing.
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 适配魅族、小米、6．0以上系统手机状态栏字体颜色
     *
     * @param activity
     */
    public static int applyStatusBarDarkMode(Activity activity) {
        int result = 0;
        // setSystemUiVisibility replaces all earlier flags, so LAYOUT_FULLSCREEN is passed again
        // to keep content behind the bar.
        if (Build.VERSION.SDK_INT >= 23) {
            // M新特性：Flag_LIGHT_STATUS_BAR -->设置状态栏为浅色模式
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            result = 3;
        }
        // Result codes: 0 nothing applied, 3 API 23 flag, 1 MIUI, 2 Flyme. A MIUI success replaces
        // 3; Flyme is only tried when MIUI reports failure.
        if (setMiuiStatusBarDarkIcon(activity.getWindow(), true)) {
            result = 1;
        } else {
            if (setMeizuStatusBarDarkIcon(activity.getWindow(), true)) {
                result = 2;
            }
        }
        return result;
    }

    /**
     * 设置魅族flyme状态栏字体颜色
     *
     * @param w
     * @param darkFont 深色字体
     */
    public static boolean setMeizuStatusBarDarkIcon(Window w, boolean darkFont) {
        boolean result = false;
        if (w != null) {
            try {
                // Edits the window's own LayoutParams, then reapplies them so the change takes
                // effect.
                WindowManager.LayoutParams lp = w.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                //反射获取窗口标志位
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag is a static field, read with a null receiver; meizuFlags is read from
                // this window's params.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                //设置深色字体
                if (darkFont) {
                    // Example: value 0b0100 with bit 0b0001 becomes 0b0101 when set, and clearing
                    // returns 0b0100; other bits stay unchanged.
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Reached only when every reflective step succeeded; any exception leaves the
                // result false.
                w.setAttributes(lp);
                result = true;
            } catch (Exception ignored) {
            }
        }

        return result;
    }

    /**
     * 设置MIUI状态栏字体颜色
     *
     * @param window
     * @param dark   深色字体
     */
    public static boolean setMiuiStatusBarDarkIcon(Window window, boolean dark) {
        if (window != null) {
            Class<? extends Window> clazz = window.getClass();
            try {
                // First pass: make the bar transparent and clear dark mode, passing the mask as
                // the value to set.
                Class<?> layoutParmas = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int transparentFlag = layoutParmas.getField("EXTRA_FLAG_STATUS_BAR_TRANSPARENT").getInt(layoutParmas);
                int darkModeFlag = layoutParmas.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParmas);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);

                // 状态栏透明，并清除黑色字体
                extraFlagField.invoke(window, transparentFlag, transparentFlag);
                // A value of 0 with the dark mode mask clears that flag.
                extraFlagField.invoke(window, 0, darkModeFlag);
            } catch (Exception e) {
                // A missing class, field or method lands here and only logs the cause.
                L.warn("StatusBarUtil", "msg: %s", e.getCause());
            }
        }

        // Second pass looks the flags up again and sets or clears dark mode as requested.
        if (window != null) {
            Class<? extends Window> clazz = window.getClass();
            try {
                Class<?> layoutParmas = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParmas.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParmas);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    // Value equal to the mask turns dark mode on.
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }

            } catch (Exception e) {

            }
        }
        // Returns true even when reflection failed in both passes.
        return true;
    }
}
