/*
 * Turns one authentication result into a JSON string for a single registered a_2 callback.
 * a(callback) stores the callback; the first result call then sends it resultCode, resultMsg,
 * resultData and operatorType "CU" and clears it. Failures carry an empty resultData and a
 * traceId; successes carry code 0 and the parsed resultData. Every public method catches any
 * Throwable and hands it to ExceptionProcessor.
 */
package com.mobile.auth.ab;

import android.text.TextUtils;

import com.mobile.auth.ad.e;
import com.mobile.auth.ad.h;

import org.json.JSONObject;

public class b {

    private com.mobile.auth.z.a_2 a = null;

    public void a(int resultCode, String resultMsg) {
        try {
            a(resultCode, resultMsg, "");
        } catch (Throwable ThrowableInfo) {
            try {
                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(ThrowableInfo);
            } catch (Throwable ignored) {
                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(ignored);
            }
        }
    }

    public void a(int resultCode, String resultMsg, String traceId) {
        try {
            try {
                // Either no callback is registered or it was already answered, so the result is
                // dropped.
                if (a == null) {
                    return;
                }

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("resultCode", resultCode);
                jsonObject.put("resultMsg", resultMsg);
                jsonObject.put("resultData", "");
                jsonObject.put("traceId", traceId);
                jsonObject.put("operatorType", "CU");

                a.a(jsonObject.toString());
                a = null;

                // Negative codes are also passed to e.a as a string, e.g. -3 becomes "-3".
                if (resultCode < 0) {
                    e.a(resultCode + "", resultMsg);
                }

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } catch (Throwable ThrowableInfo) {
            try {
                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(ThrowableInfo);
            } catch (Throwable ignored) {
                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(ignored);
            }
        }
    }

    public void a(com.mobile.auth.z.a_2 callback) {
        try {
            this.a = callback;
        } catch (Throwable ThrowableInfo) {
            try {
                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(ThrowableInfo);
            } catch (Throwable ignored) {
                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(ignored);
            }
        }
    }

    public void a(String resultMsg, String resultData) {
        try {
            try {
                if (a == null) {
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("resultCode", 0);
                jsonObject.put("resultMsg", resultMsg);
                if (!TextUtils.isEmpty(resultData)) {
                    // resultData must be JSON object text; otherwise this throws, the exception is
                    // printed below, and the callback stays set.
                    JSONObject jsonDataObject = new JSONObject(resultData);
                    // msgId is h.a of the current milliseconds followed by accessCode, e.g. 1000
                    // and "ab" give h.a("1000ab"). A missing accessCode adds nothing.
                    String msgId = h.a(System.currentTimeMillis() + jsonDataObject.optString("accessCode"));
                    jsonDataObject.put("msgId", msgId);
                    // Putting null removes the key in org.json, so any operatorType from
                    // resultData is dropped and only the outer "CU" remains.
                    jsonDataObject.put("operatorType", (Object) null);
                    jsonObject.put("resultData", jsonDataObject);
                } else {
                    jsonObject.put("resultData", "");
                }
                jsonObject.put("operatorType", "CU");

                a.a(jsonObject.toString());
                a = null;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } catch (Throwable ThrowableInfo) {
            try {
                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(ThrowableInfo);
            } catch (Throwable ignored) {
                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(ignored);
            }
        }
    }

}
