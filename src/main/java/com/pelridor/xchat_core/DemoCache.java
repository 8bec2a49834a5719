package com.pelridor.xchat_core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dalvenix.core.log.L;
import com.google.gson.Gson;
import com.jaldavia.service.api.user.login.UserAccount;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.pelridor.xchat_framework.util.config.BasicConfig;

/**
 * What is kept of the signed-in account between runs: its UserAccount, as JSON in the
 * SharedPreferences file "demo_cache" (with BasicConfig's app context). Also holds the IM
 * status-bar notification settings of this run.
 */
public class DemoCache {

    private static final String TAG = "DemoCache";
    private static final String PREFS = "demo_cache";
    private static final String KEY_ACCOUNT = "user_account";

    private static StatusBarNotificationConfig notificationConfig;

    /**
     * Replaces the saved account; null removes it.
     */
    public static void saveUserAccount(UserAccount account) {
        SharedPreferences prefs = prefs(BasicConfig.INSTANCE.getAppContext());
        if (prefs == null) {
            return;
        }
        if (account == null) {
            prefs.edit().remove(KEY_ACCOUNT).apply();
        } else {
            prefs.edit().putString(KEY_ACCOUNT, new Gson().toJson(account)).apply();
        }
    }

    /**
     * The saved account; null when none is saved.
     */
    public static UserAccount readUserAccount() {
        return readUserAccount(BasicConfig.INSTANCE.getAppContext());
    }

    /**
     * The IM login of the saved account: its uid as the account and its NetEase token. Never null;
     * the account is null while no signed-in account is saved.
     */
    public static LoginInfo readLoginInfo(Context context) {
        UserAccount account = readUserAccount(context);
        if (account == null || account.getUid() <= 0) {
            return new LoginInfo(null, null);
        }
        return new LoginInfo(String.valueOf(account.getUid()), account.getNetEaseToken());
    }

    public static void setNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }

    private static UserAccount readUserAccount(Context context) {
        SharedPreferences prefs = prefs(context);
        String json = prefs == null ? null : prefs.getString(KEY_ACCOUNT, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, UserAccount.class);
        } catch (RuntimeException e) {
            L.warn(TAG, "saved account unreadable", e);
            return null;
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
