package com.pelridor.xchat_core.user;

import com.pelridor.xchat_core.user.bean.UserInfo;

/**
 * Receives the user core's notifications (CoreManager.notifyClients).
 */
public interface IUserClient {

    /** A user's info was fetched (requestUserInfo). */
    default void onRequestUserInfo(UserInfo userInfo) {
    }

    default void onRequestUserInfoError(String message) {
    }

    /** The signed-in user's info changed. */
    default void onCurrentUserInfoUpdate(UserInfo userInfo) {
    }

    /** requestUpdateUserInfo succeeded. */
    default void onRequestUserInfoUpdate(UserInfo userInfo) {
    }

    default void onRequestUserInfoUpdateError(String message) {
    }
}
