/*
 * Logs each sign-in data sync status that the IM SDK reports, using one shared observer instance.
 * registerLoginSyncDataStatus(true) attaches the observer to the SDK's auth observer service, and
 * false detaches it. The same Observer object is passed both times, so a detach matches the
 * earlier attach. When the SDK returns no service, the call does nothing.
 */
package com.pelridor.xchat_core;

import com.dalvenix.core.log.L;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;

/**
 * Watches the data sync that follows an IM sign-in and logs its progress.
 */
public class LoginSyncDataStatusObserver {

    private static final String TAG = "LoginSyncDataStatus";
    private static final LoginSyncDataStatusObserver INSTANCE = new LoginSyncDataStatusObserver();

    private final Observer<LoginSyncStatus> observer = new Observer<LoginSyncStatus>() {
        @Override
        public void onEvent(LoginSyncStatus status) {
            L.info(TAG, "login sync status: %s", status);
        }
    };

    public static LoginSyncDataStatusObserver getInstance() {
        return INSTANCE;
    }

    public void registerLoginSyncDataStatus(boolean register) {
        AuthServiceObserver service = NIMClient.getService(AuthServiceObserver.class);
        if (service != null) {
            service.observeLoginSyncDataStatus(observer, register);
        }
    }
}
