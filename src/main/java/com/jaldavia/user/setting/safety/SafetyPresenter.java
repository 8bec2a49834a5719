/*
 * Asks the user service for the account's safety level. When a success event is delivered on the
 * main thread, it passes the returned safety info to the attached view.
 */
package com.jaldavia.user.setting.safety;

import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SafetyPresenter extends BasePresenter<ISafetyView> {
  /**
   * The result is not returned here. It arrives later as an OnRequestSafetySuccess event.
   */
  public void requestSafetyLevel() {
    CoreManager.getService(IUserService.class).getMgr().requestSafetyLevel();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRequestSafetySuccess(UserEvent.OnRequestSafetySuccess event) {
    // If no view is attached when the event arrives, the result is dropped.
    if (getView() == null) {
      return;
    }
    getView().showSafetyInfo(event.getSafetyInfo());
  }
}
