package com.jaldavia.mobile.utils;

import android.content.Context;

import com.dalvenix.core.log.L;

/**
 * Opening conversations with other users.
 */
public class HttpUtil {
    private static final String TAG = "HttpUtil";

    /**
     * Opens the private chat with the user uid; isMyFriend only tells whether the two are already
     * friends (a stranger can be written to as well).
     */
    public static void openChat(Context context, boolean isMyFriend, long uid) {
        L.info(TAG, "openChat uid: %d, friend: %b", uid, isMyFriend);
        SessionHelper.startChat(context, String.valueOf(uid));
    }
}
