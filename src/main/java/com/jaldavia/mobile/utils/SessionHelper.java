package com.jaldavia.mobile.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalvenix.core.log.L;

/**
 * Private (P2P) chat sessions of the IM.
 */
public class SessionHelper {
    private static final String TAG = "SessionHelper";
    private static boolean initialized;

    /**
     * Called once after the IM UI kit is set up.
     */
    public static void init() {
        initialized = true;
        L.info(TAG, "init");
    }

    /**
     * Opens the private chat with account (a uid as text). The app has no chat screen yet, so
     * this only tells the user so.
     */
    public static void startChat(Context context, String account) {
        if (context == null || TextUtils.isEmpty(account)) {
            return;
        }
        L.info(TAG, "startChat account: %s, initialized: %b", account, initialized);
        Toast.makeText(context, "私聊功能暂未开放", Toast.LENGTH_SHORT).show();
    }
}
