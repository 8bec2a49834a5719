// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.NIMClient): entry point of an in-memory IM
// that lives in this process (see com.netease.nimlib.local.LocalIM). config() keeps the options and,
// given a LoginInfo, signs that account in at once; getService() hands out the services.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.local.LocalIM;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {

    public static void config(Context context, LoginInfo info, SDKOptions options) {
        LocalIM.get().config(context, info, options);
    }

    public static void initSDK() {
        LocalIM.get().initSDK();
    }

    /** An implementation of the given service interface, or null for one the stand-in does not have. */
    public static <T> T getService(Class<T> clazz) {
        return LocalIM.get().getService(clazz);
    }

    public static StatusCode getStatus() {
        return LocalIM.get().getStatus();
    }
}
