package com.pelridor.xchat_core;

import com.dalvenix.core.log.L;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the data sync that follows an IM sign-in, and runs the waiting tasks once it is done.
 */
public class LoginSyncDataStatusObserver {

    private static final String TAG = "LoginSyncDataStatus";
    private static final LoginSyncDataStatusObserver INSTANCE = new LoginSyncDataStatusObserver();

    private LoginSyncStatus syncStatus = LoginSyncStatus.NO_BEGIN;
    private final List<Runnable> waiting = new ArrayList<>();

    private final Observer<LoginSyncStatus> observer = new Observer<LoginSyncStatus>() {
        @Override
        public void onEvent(LoginSyncStatus status) {
            L.info(TAG, "login sync status: %s", status);
            List<Runnable> done = null;
            synchronized (LoginSyncDataStatusObserver.this) {
                syncStatus = status;
                if (status == LoginSyncStatus.SYNC_COMPLETED) {
                    done = new ArrayList<>(waiting);
                    waiting.clear();
                }
            }
            if (done != null) {
                for (Runnable task : done) {
                    task.run();
                }
            }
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

    public synchronized boolean isSyncCompleted() {
        return syncStatus == LoginSyncStatus.SYNC_COMPLETED;
    }

    /**
     * Runs task now when the sync has completed, else when it completes.
     */
    public void observeSyncDataCompletedEvent(Runnable task) {
        synchronized (this) {
            if (syncStatus != LoginSyncStatus.SYNC_COMPLETED) {
                waiting.add(task);
                return;
            }
        }
        task.run();
    }

    public synchronized void reset() {
        syncStatus = LoginSyncStatus.NO_BEGIN;
        waiting.clear();
    }
}
