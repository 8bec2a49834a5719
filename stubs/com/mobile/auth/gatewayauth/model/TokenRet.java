// Stand-in for com.mobile.auth.gatewayauth.model.TokenRet (Alibaba Cloud phone-number auth SDK):
// the result JSON (vendorName, code, msg, token) as an object.
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRet {

    private String vendorName;
    private String code;
    private String msg;
    private String token;

    /** null when ret is not a JSON object. */
    public static TokenRet fromJson(String ret) {
        try {
            JSONObject json = new JSONObject(ret);
            TokenRet tokenRet = new TokenRet();
            tokenRet.vendorName = json.optString("vendorName");
            tokenRet.code = json.optString("code");
            tokenRet.msg = json.optString("msg");
            tokenRet.token = json.optString("token");
            return tokenRet;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "TokenRet{vendorName='" + vendorName + "', code='" + code + "', msg='" + msg + "', token='" + token + "'}";
    }
}
