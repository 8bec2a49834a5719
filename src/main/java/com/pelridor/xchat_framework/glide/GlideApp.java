package com.pelridor.xchat_framework.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Entry to Glide for the app's image loads. Written by hand: the app has no AppGlideModule, so no
 * generated GlideApp exists; Glide's own RequestManager and RequestBuilder carry every call.
 */
public final class GlideApp {

    private GlideApp() {
    }

    /**
     * Loads tied to the lifecycle of the context's activity, when it is one.
     */
    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
