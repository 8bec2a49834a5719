// Stand-in for com.mobile.auth.gatewayauth.TokenResultListener (Alibaba Cloud phone-number auth
// SDK): receives each result as TokenRet JSON.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
