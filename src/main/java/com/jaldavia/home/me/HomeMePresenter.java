/*
 * Fetches the current user's profile and level through the user service and passes the results to
 * an attached IHomeMeView. The request methods return nothing; data comes back through EventBus
 * handlers run on the main thread, and the profile handlers drop any user other than the current
 * login. It also reads and writes the medal-wear flag held by the home service, which the fragment
 * uses to decide whether to re-fetch on resume.
 */
package com.jaldavia.home.me;

import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.user.CoreUserEvent;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeMePresenter extends BasePresenter<IHomeMeView> {

    /**
     * 请求用户信息
     */
    public void requestUserInfo(long uid) {
        CoreManager.getCore(IUserService.class).getMgr().requestUserInfo(uid);
    }

    /**
     * 获取用户等级
     */
    public void getUserLevel() {
        CoreManager.getCore(IUserService.class).getMgr().requestUserLevel();
    }

    /**
     * 获取用户信息
     *
     * @return UserInfo
     */
    public UserInfo getUserInfo(){
        return CoreManager.getCore(IUserService.class).getProfile().getUserInfo();
    }

    /**
     * The flag lives in the home service, not in this presenter, so any code that reaches the home
     * manager sees the same value.
     */
    public boolean getIsMedalWear() {
        return CoreManager.getCore(IHomeService.class).getHomeMgr().isMedalWear();
    }

    public void setIsMedalWear(boolean flag) {
        CoreManager.getCore(IHomeService.class).getHomeMgr().setMedalWear(flag);
    }

    /**
     * 处理回调,请求成功用户信息回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetInfoSuccess(UserEvent.OnGetUserInfoSuccess success) {
        // There is nothing to update while no view is attached, so the event is dropped.
        if (getView() == null) {
            return;
        }
        UserInfo userInfo = success.getUserInfo();
        // Profiles of other users are ignored, so a fetch of someone else's info does not
        // overwrite this screen.
        if (userInfo != null && userInfo.getUid() == CoreManager.getCore(IAuthCore.class).getCurrentUid()) {
            getView().showUserInfo(userInfo);
        }
    }

    /**
     * 处理回调,更新用户信息回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateInfoSuccess(CoreUserEvent.OnUpdateInfoSuccess success) {
        if (getView() == null) {
            return;
        }
        UserInfo userInfo = success.getUserInfo();
        if (userInfo != null && userInfo.getUid() == CoreManager.getCore(IAuthCore.class).getCurrentUid()) {
            getView().showUserInfo(userInfo);
        }
    }

    /**
     * 处理回调,获取用户等级回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGetUserLevelSuccess(UserEvent.OnGetUserLevelSuccess success) {
        if (getView() == null) {
            return;
        }
        // Unlike the profile handlers, level events are not filtered by uid.
        getView().showLevel(success.getLevel());
    }

}
