/*
 * Stand-in for com.llew.huawei:verifier (not served): the library works around one vendor's
 * limit on registered receivers; there is nothing to do here, so this is a no-op.
 */
package com.llew.huawei.verifier;

import android.content.Context;

public class LoadedApkHuaWei {

    public static void hookHuaWeiVerifier(Context context) {
    }
}
