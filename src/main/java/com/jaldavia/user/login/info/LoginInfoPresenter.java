/*
 * Forwards the info fragment's requests to the user service's manager. It also turns two EventBus
 * events, an avatar upload and a fetched user info, into calls on the view, run on the main
 * thread. Each handler returns early when no view is attached.
 */
package com.jaldavia.user.login.info;

import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.auth.OldLoginEvent;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginInfoPresenter extends BasePresenter<ILoginInfoView> {
    public void requestUserInfo(long uid) {
        CoreManager.getCore(IUserService.class).getMgr().requestUserInfo(uid);
    }

    public void updateInfo(UserInfo newInfo) {
        CoreManager.getCore(IUserService.class).getMgr().getLoginCtrl().updateUserInfo(newInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadSuccess(OldLoginEvent.OnUploadSuccess event) {
        if (getView() == null) {
            return;
        }
        // The uploaded URL goes to the view, which keeps it for the next submit.
        getView().showAvatar(event.getUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetInfoSuccess(UserEvent.OnGetUserInfoSuccess event) {
        if (getView() == null) {
            return;
        }
        UserInfo userInfo = event.getUserInfo();
        // User-info events for any uid other than IAuthCore's current uid are dropped, so only the
        // signed-in user's info fills the form.
        if (userInfo != null && userInfo.getUid() == CoreManager.getCore(IAuthCore.class).getCurrentUid()) {
            getView().showUserInfo(userInfo);
        }
    }
}
