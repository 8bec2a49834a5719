/*
 * Groups auth-related event payloads as static nested classes, each set only through its
 * constructor and read through a getter.
 */
package com.pelridor.xchat_core.auth;

import com.pelridor.xchat_core.user.bean.UserInfo;

/**
 * 需要父类的话可以在这里加，此处全内部类
 */
public class AuthEvent {

    public static class OnErrorExitRoom{

        private String errorMsg;

        public OnErrorExitRoom(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public String getErrorMsg() {
            return errorMsg;
        }
    }

    public static class OnAuthResultSuccess {

        private byte[] result;

        public OnAuthResultSuccess(byte[] result) {
            // The array reference is stored as given, so the sender and receivers share the same
            // bytes.
            this.result = result;
        }

        public byte[] getResult() {
            return result;
        }
    }

    /**
     * Carries no data, so its type alone signals the failure.
     */
    public static class OnAuthResultFailed {

    }

    public static class OnUpdateInfoSuccess {

        private UserInfo userInfo;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public OnUpdateInfoSuccess(UserInfo userInfo) {
            this.userInfo = userInfo;

        }
    }
}
