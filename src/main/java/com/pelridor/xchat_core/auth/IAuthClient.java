package com.pelridor.xchat_core.auth;

/**
 * Results of the auth core's requests, delivered by CoreManager.notifyClients to the methods of
 * these names (clients mark them @CoreEvent for this interface).
 */
public interface IAuthClient {

    /** SMS code sent (requestSMSCode). */
    default void onGetSMSCode() {
    }

    default void onGetSMSCodeFail(String error) {
    }

    /** Phone bound (binderPhone). */
    default void onBinderPhone() {
    }

    default void onBinderPhoneFail(String error) {
    }

    /** Whether the account has a login password (checkSetPwd). */
    default void onSetPassWord(boolean isSetPassword) {
    }

    default void onSetPassWordFail(String error) {
    }
}
