/*
 * Groups small value types named after outcomes of login and account actions: login success and
 * failure, an sms request, logout, an upload, profile and password changes, phone binding and key
 * login failure. Each nested class is static, so it can be built without an OldLoginEvent
 * instance. Its values are set only by a constructor, and none has a setter. The empty classes
 * carry no data, so only their type tells them apart.
 */
package com.pelridor.xchat_core.auth;

public class OldLoginEvent {
    public static class OnLoginSuccess {
        private AccountInfo info;

        public OnLoginSuccess(AccountInfo info) {
            this.info = info;
        }

        public AccountInfo getInfo() {
            return info;
        }


    }


    public static class OnLoginCommonFailed {
        private String errorMsg;

        private int code;

        /**
         * This constructor leaves code at the int default 0, so getCode returns 0 for a failure
         * built with a message only; the two-argument form sets both values.
         */
        public OnLoginCommonFailed(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public OnLoginCommonFailed(int code, String errorMsg) {
            this.errorMsg = errorMsg;
            this.code = code;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public int getCode() {
            return code;
        }
    }



    public static class OnGetSmsSuccess {
    }


    public static class OnLogout {
    }


    public static class OnUploadSuccess {
        private String url;

        public OnUploadSuccess(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }


    }

    public static class OnUpdateProfileSuccess {
    }

    public static class OnModifyPwdSuccess {
    }

    public static class OnResetPwdFailed {
        private String errorMsg;

        public OnResetPwdFailed(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public String getErrorMsg() {
            return errorMsg;
        }
    }


    public static class OnBindPhoneSuccess {
        private long uid;

        public OnBindPhoneSuccess(long uid) {
            this.uid = uid;
        }

        public long getUid() {
            return uid;
        }
    }

    public static class OnKeyLoginFailed {
        private String mMessage;

        public OnKeyLoginFailed(String message) {
            mMessage = message;
        }

        public String getMessage() {
            return mMessage;
        }
    }


}
