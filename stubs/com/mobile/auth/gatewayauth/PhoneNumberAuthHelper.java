// Stand-in for com.mobile.auth.gatewayauth.PhoneNumberAuthHelper (Alibaba Cloud phone-number auth
// SDK, one-key login through the carrier's gateway). There is no carrier gateway here, so one-key
// login is not available unless a test puts a SIM in (setSimToken): without one every request is
// answered, on the main looper, through its listener with a failure TokenRet (JSON) and no token.
// With one, the authorization page "opens" (600001) and the user confirms at once: the carrier's
// number token comes back (600000), for the app's server to resolve to the phone number.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {

    /** The SDK's "cellular network is not enabled" code. */
    private static final String CODE_NO_CELLULAR_NETWORK = "600008";
    /** The SDK's "failed to prefetch the number" code. */
    private static final String CODE_PRE_LOGIN_FAILED = "600012";
    /** The SDK's "failed to open the authorization page" code. */
    private static final String CODE_AUTH_PAGE_FAILED = "600002";
    private static final String NOT_AVAILABLE = "One-key login is not available in this build (no carrier gateway)";
    private static final String CODE_ENV_OK = "600024";
    private static final String CODE_PAGE_SHOWN = "600001";
    private static final String CODE_TOKEN = "600000";

    /** The number token the carrier gateway hands out for this device's SIM; null = no SIM. */
    private static volatile String simToken;

    private static PhoneNumberAuthHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener tokenListener;
    private AuthUIControlClickListener uiClickListener;
    private AuthUIConfig authUIConfig;
    private String authSDKInfo;

    private PhoneNumberAuthHelper() {
    }

    /** One helper per process; each call replaces its result listener. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.tokenListener = listener;
        return instance;
    }

    /** Test hook: a SIM whose carrier gateway gives token (null takes the SIM out). */
    public static void setSimToken(String token) {
        simToken = token;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        authSDKInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        tokenListener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        authUIConfig = config;
    }

    /** No custom views are ever registered here, so there is nothing to remove. */
    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    /** Answers through the result listener whether the environment supports one-key login. */
    public void checkEnvAvailable(int type) {
        if (simToken != null) {
            succeed(tokenListener, CODE_ENV_OK, "");
        } else {
            fail(tokenListener, CODE_NO_CELLULAR_NETWORK);
        }
    }

    public void accelerateLoginPage(int timeout, final PreLoginResultListener listener) {
        if (listener == null) {
            return;
        }
        final boolean sim = simToken != null;
        final String ret = sim ? ret(CODE_TOKEN, "", "") : ret(CODE_PRE_LOGIN_FAILED, NOT_AVAILABLE, "");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (sim) {
                    listener.onTokenSuccess(ret);
                } else {
                    listener.onTokenFailed("", ret);
                }
            }
        });
    }

    /** Without a SIM the authorization page cannot be opened; with one the user confirms at once. */
    public void getLoginToken(Context context, int timeout) {
        String token = simToken;
        if (token == null) {
            fail(tokenListener, CODE_AUTH_PAGE_FAILED);
            return;
        }
        succeed(tokenListener, CODE_PAGE_SHOWN, "");
        succeed(tokenListener, CODE_TOKEN, token);
    }

    /** No page is ever shown; nothing to close. */
    public void quitLoginPage() {
    }

    private void succeed(final TokenResultListener listener, String code, String token) {
        if (listener == null) {
            return;
        }
        final String ret = ret(code, "", token);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onTokenSuccess(ret);
            }
        });
    }

    private void fail(final TokenResultListener listener, String code) {
        if (listener == null) {
            return;
        }
        final String ret = ret(code, NOT_AVAILABLE, "");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onTokenFailed(ret);
            }
        });
    }

    private static String ret(String code, String msg, String token) {
        try {
            return new JSONObject().put("vendorName", "").put("code", code).put("msg", msg)
                    .put("token", token).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
