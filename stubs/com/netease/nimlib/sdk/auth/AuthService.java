// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.auth.AuthService): sign-in and sign-out.
// login accepts any non-empty account and token (fails with RES_EPARAM otherwise).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
