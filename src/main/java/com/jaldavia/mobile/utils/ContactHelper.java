package com.jaldavia.mobile.utils;

import com.dalvenix.core.log.L;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

/**
 * Watches the IM contacts: profiles of friends that the IM learns or that change.
 */
public class ContactHelper {
    private static final String TAG = "ContactHelper";

    private static final Observer<List<NimUserInfo>> USER_INFO_OBSERVER = new Observer<List<NimUserInfo>>() {
        @Override
        public void onEvent(List<NimUserInfo> users) {
            L.info(TAG, "contacts updated: %d", users == null ? 0 : users.size());
        }
    };

    /**
     * Starts watching; call once, after the IM SDK is initialised.
     */
    public static void registerContactListener() {
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(USER_INFO_OBSERVER, true);
    }
}
