package com.jaldavia.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.dalvenix.core.CoreApp;
import com.dalvenix.core.CoreUtils;

/**
 * Short toasts from anywhere: shown on the main thread with the application context. Empty text,
 * or no application context yet, shows nothing.
 */
public class BaseToast {

    public static void show(String text) {
        if (TextUtils.isEmpty(text) || CoreApp.appContext == null) {
            return;
        }
        CoreUtils.runInMainThread(() -> Toast.makeText(CoreApp.appContext, text, Toast.LENGTH_SHORT).show());
    }
}
