/*
 * Supplies the profile header with user data from two sources and hands it to the view. One is the
 * cached profile read from the user service once the base presenter reports user info ready; the
 * other is each later profile update, delivered as an event on the main thread.
 */
package com.jaldavia.user.main.photo;

import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.user.main.UserBasePresenter;
import com.pelridor.xchat_core.user.CoreUserEvent;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoPresenter extends UserBasePresenter<IPhotoView> {
    @Override
    protected void onUserInfoReady() {
        fetchUserInfo();
    }

    private void fetchUserInfo() {
        // The view may already be detached, in which case nothing is shown.
        if (getView() == null) {
            return;
        }
        IUserService service = CoreManager.getCore(IUserService.class);
        UserInfo userInfo = service.getProfile().getInfoMessage().getUserInfo();
        getView().showUserInfo(userInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateInfoSuccess(CoreUserEvent.OnUpdateInfoSuccess event) {
        if (getView() == null) {
            return;
        }
        getView().showUserInfo(event.getUserInfo());
    }
}
