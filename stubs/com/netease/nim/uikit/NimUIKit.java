// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.NimUIKit): holds the application context, the
// signed-in account (set by the app after IM sign-in) and the push-content provider.
package com.netease.nim.uikit;

import android.content.Context;

public class NimUIKit {
    private static Context context;
    private static String account;
    private static CustomPushContentProvider customPushContentProvider;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String acc) {
        account = acc;
    }

    public static CustomPushContentProvider getCustomPushContentProvider() {
        return customPushContentProvider;
    }

    public static void setCustomPushContentProvider(CustomPushContentProvider provider) {
        customPushContentProvider = provider;
    }
}
