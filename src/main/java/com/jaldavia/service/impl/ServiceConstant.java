/*
 * Keeps one Android Context in a static field; getContext returns null until setContext has run.
 */
package com.jaldavia.service.impl;

import android.content.Context;

public class ServiceConstant {

    private static Context context;

    public static void setContext(Context context) {
        ServiceConstant.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
