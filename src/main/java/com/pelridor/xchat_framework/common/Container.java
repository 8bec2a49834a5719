package com.pelridor.xchat_framework.common;

import android.app.Activity;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * The chat session an input panel works in: its screen, the other party and the proxy that sends.
 */
public class Container {

    public final Activity activity;
    public final String sessionId;
    public final SessionTypeEnum sessionType;
    public final ModuleProxy proxy;

    public Container(Activity activity, String sessionId, SessionTypeEnum sessionType, ModuleProxy proxy) {
        this.activity = activity;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.proxy = proxy;
    }
}
