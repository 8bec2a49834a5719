// Stand-in for the app's own server: a refused request, answered as {"code":code,"message":message}.
package com.pelmebex.voicelive.standin;

/** Thrown by a handler; the server answers with this code and message (HTTP status 200). */
final class ApiError extends RuntimeException {

    /** No or stale uid+ticket / bearer token: the app has to sign in again. */
    static final int LOGIN_AGAIN = 401;
    static final int NOT_FOUND = 404;
    static final int BAD_PARAM = 1001;
    static final int SMS_WRONG = 1002;
    static final int BAD_PASSWORD = 1003;
    static final int BAD_PHONE = 1004;
    static final int ALREADY_BOUND = 1005;
    static final int NO_ACCOUNT = 1006;
    static final int NO_USER = 1007;
    static final int BANNED = 1008;

    final int code;

    ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
