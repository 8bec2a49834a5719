/*
 * Pushes profile data into an INewDataView. When the base presenter reports user info ready, it
 * sends the cached profile from IUserService, and each update-success event sends the updated
 * UserInfo. It also saves a chosen audio clip as the current user's voice when CommonConstant.mode
 * is 2.
 */
package com.jaldavia.user.main.data;

import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.bean.AudioBean;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.user.main.UserBasePresenter;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.user.CoreUserEvent;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewDataPresenter extends UserBasePresenter<INewDataView> {
    @Override
    protected void onUserInfoReady() {
        loadUserInfo();
    }


    /**
     * Returns early when no view is attached, so the cached profile is read only for a live view.
     */
    private void loadUserInfo() {
        if (getView() == null) {
            return;
        }
        UserInfo info = CoreManager.getCore(IUserService.class).getProfile().getInfoMessage().getUserInfo();
        getView().bindUserInfo(info);
    }

    /**
     * Delivered on the main thread, so bindUserInfo touches views on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateInfoSuccess(CoreUserEvent.OnUpdateInfoSuccess event) {
        if (getView() == null) {
            return;
        }
        getView().bindUserInfo(event.getUserInfo());
    }

    /**
     * Mode 2 is set by DataView before it opens the record dialog. The request carries a partial
     * UserInfo with only uid, duration and URL set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseAudioResult(HomeEvent.OnChooseAudioResult event) {
        AudioBean audio = event.getAudio();
        if (audio == null) return;
        // Set up audio
        if (CommonConstant.mode == 2) {
            UserInfo userInfo = new UserInfo();
            userInfo.setUid(CoreManager.getCore(IAuthCore.class).getCurrentUid());
            userInfo.setVoiceDura(audio.getDuration());
            userInfo.setUserVoice(audio.getUrl());
            CoreManager.getCore(IUserCore.class).requestUpdateUserInfo(userInfo);
        }
    }
}
