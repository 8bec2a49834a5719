package com.pelridor.erban.libcommon.net.rxnet;

import android.content.Context;

import com.pelridor.erban.libcommon.net.rxnet.manager.RxNetManager;

/**
 * Entry to the Retrofit + RxJava stack of RxNetManager.
 */
public class RxNet {

    /**
     * A builder for an RxNetManager on this context; set the base URL and the rest on it, then
     * create() and build().
     */
    public static RxNetManager.Builder init(Context context) {
        return new RxNetManager.Builder().setContext(context);
    }
}
