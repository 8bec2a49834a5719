package com.pelridor.xchat_core.im.login;

/**
 * Events of the IM sign-in, posted with CoreUtils.send.
 */
public class ImLoginEvent {

    public static class OnImLoginSuccess {
        private String account;

        public OnImLoginSuccess(String account) {
            this.account = account;
        }

        public String getAccount() {
            return account;
        }
    }

    public static class OnImLoginFailed {
        private int code;

        public OnImLoginFailed(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /** The account was signed in elsewhere or kicked off by the server. */
    public static class OnKicout {
    }
}
