/*
 * Presenter that fills the profile data view from three sources. The base class hook reads the
 * cached profile from the user service. An update success event binds the returned info. A chosen
 * recording, only in mode 2, is sent as an update request for the current user. The first two
 * paths do nothing without an attached view, while the audio path never reads the view.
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

public class DataPresenter extends UserBasePresenter<IDataView> {

  @Override
  protected void onUserInfoReady() {
    showProfile();
  }

  private void showProfile() {
    IDataView view = getView();
    if (view == null) {
      return;
    }
    // The chain has no null checks, so a missing profile, info message or user info would throw
    // here.
    final UserInfo mProfile =
        CoreManager.getCore(IUserService.class).getProfile().getInfoMessage().getUserInfo();
    view.bindUserInfo(mProfile);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUpdateInfoSuccess(CoreUserEvent.OnUpdateInfoSuccess event) {
    IDataView dataView = getView();
    if (dataView == null) {
      return;
    }
    // Binds the info carried by the event rather than rereading the cached profile.
    dataView.bindUserInfo(event.getUserInfo());
  }

  /**
   * 录音成功回调
   *
   * @param event {@link HomeEvent.OnChooseAudioResult}
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onChooseAudioResult(HomeEvent.OnChooseAudioResult event) {
    // A result with no audio is ignored, so nothing is sent.
    AudioBean audioBean = event.getAudio();
    if (audioBean == null) {
      return;
    }
    // In any mode other than 2 the recording is dropped here, for example mode 1 sends no request.
    if (CommonConstant.mode == 2) {
      // A new UserInfo with only uid, voice duration and voice url set, so the request carries
      // just these three values.
      UserInfo userInfo = new UserInfo();
      userInfo.setUid(CoreManager.getCore(IAuthCore.class).getCurrentUid());
      userInfo.setVoiceDura(audioBean.getDuration());
      userInfo.setUserVoice(audioBean.getUrl());
      CoreManager.getCore(IUserCore.class).requestUpdateUserInfo(userInfo);
    }
  }
}
