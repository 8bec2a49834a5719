package com.pelridor.xchat_core.im.login;

import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;

public class IMLoginCoreImpl extends AbstractBaseCore implements IIMLoginCore {

    private static final String TAG = "IMLoginCoreImpl";

    private final Observer<StatusCode> onlineStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            L.info(TAG, "online status: %s", code);
            if (code == StatusCode.KICKOUT || code == StatusCode.KICK_BY_OTHER_CLIENT) {
                CoreUtils.send(new ImLoginEvent.OnKicout());
            }
        }
    };

    @Override
    public void login(final String account, String token) {
        AuthService authService = NIMClient.getService(AuthService.class);
        if (authService == null) {
            L.error(TAG, "login: no AuthService");
            return;
        }
        L.info(TAG, "login account: %s", account);
        authService.login(new LoginInfo(account, token)).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                L.info(TAG, "im login success: %s", account);
                CoreUtils.send(new ImLoginEvent.OnImLoginSuccess(account));
            }

            @Override
            public void onFailed(int code) {
                L.info(TAG, "im login failed: %d", code);
                CoreUtils.send(new ImLoginEvent.OnImLoginFailed(code));
            }

            @Override
            public void onException(Throwable exception) {
                L.error(TAG, "im login exception: ", exception);
                CoreUtils.send(new ImLoginEvent.OnImLoginFailed(-1));
            }
        });
    }

    @Override
    public void logout() {
        AuthService authService = NIMClient.getService(AuthService.class);
        if (authService != null) {
            authService.logout();
        }
    }

    @Override
    public boolean isImLogin() {
        return NIMClient.getStatus() == StatusCode.LOGINED;
    }

    @Override
    public void registAuthServiceObserver(boolean register) {
        AuthServiceObserver observer = NIMClient.getService(AuthServiceObserver.class);
        if (observer != null) {
            observer.observeOnlineStatus(onlineStatusObserver, register);
        }
    }
}
