// Stand-in for com.mobile.auth.gatewayauth.PhoneNumberAuthHelper (Alibaba Cloud phone-number auth
// SDK, one-key login through the carrier's gateway). There is no carrier gateway here, so one-key
// login is never available: every request is answered, on the main looper, through its listener
// with a failure TokenRet (JSON) and no token. No authorization page is ever shown.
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

    /** Answers through the result listener that the environment does not support one-key login. */
    public void checkEnvAvailable(int type) {
        fail(tokenListener, CODE_NO_CELLULAR_NETWORK);
    }

    public void accelerateLoginPage(int timeout, final PreLoginResultListener listener) {
        if (listener == null) {
            return;
        }
        final String ret = ret(CODE_PRE_LOGIN_FAILED);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onTokenFailed("", ret);
            }
        });
    }

    /** The authorization page cannot be opened, so no token is ever obtained. */
    public void getLoginToken(Context context, int timeout) {
        fail(tokenListener, CODE_AUTH_PAGE_FAILED);
    }

    /** No page is ever shown; nothing to close. */
    public void quitLoginPage() {
    }

    private void fail(final TokenResultListener listener, String code) {
        if (listener == null) {
            return;
        }
        final String ret = ret(code);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onTokenFailed(ret);
            }
        });
    }

    private static String ret(String code) {
        try {
            return new JSONObject().put("vendorName", "").put("code", code).put("msg", NOT_AVAILABLE)
                    .put("token", "").toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
