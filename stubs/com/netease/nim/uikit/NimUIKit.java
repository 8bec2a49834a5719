// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.NimUIKit): holds the application context. The app
// sets no UIKit account and registers no push-content provider, so both are null.
package com.netease.nim.uikit;

import android.content.Context;

public class NimUIKit {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static String getAccount() {
        return null;
    }

    public static CustomPushContentProvider getCustomPushContentProvider() {
        return null;
    }
}
