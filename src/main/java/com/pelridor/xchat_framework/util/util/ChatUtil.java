package com.pelridor.xchat_framework.util.util;

import android.os.SystemClock;

import com.pelridor.xchat_framework.data.BaseConstants;

/**
 * Checks made before a chat message is sent.
 */
public class ChatUtil {

    private static final long FAST_CLICK_INTERVAL = 1000;

    private static long lastClickTime;

    /**
     * True, with a toast saying why, when the current user may not chat now: the app's rule
     * (TempCallback.canSendMessage) refuses, or a ban (BaseConstants.limitTime) still runs.
     */
    public static boolean isChatForbidden() {
        TempCallback.ITempCallback callback = TempCallback.getCallback();
        if (callback != null && !callback.canSendMessage()) {
            BellToast.show("当前等级暂不能发言");
            return true;
        }
        if (BaseConstants.limitTime > System.currentTimeMillis()) {
            BellToast.show("你已被禁言，暂不能发言");
            return true;
        }
        return false;
    }

    /**
     * True when the previous call was less than a second ago.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
