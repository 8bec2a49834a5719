// Stand-in for com.mobile.auth.gatewayauth.PreLoginResultListener (Alibaba Cloud phone-number auth
// SDK): result of accelerateLoginPage, with the carrier's name.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
