/*
 * Presenter for the user info screen: it asks the user service to load a user's info and asks the
 * praise core to check, add or remove a praise. When user info is ready, the base class hook
 * refreshes the attached view. Load failures become a toast, and attention results go to the view,
 * both handled on the main thread. The view may be detached, so each view update checks for null
 * first.
 */
package com.jaldavia.user.main;

import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.praise.IPraiseCore;
import com.pelridor.xchat_core.praise.PraiseEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoPresenter extends UserBasePresenter<IUserView> {
  public void requestData(long userId) {
    CoreManager.getCore(IUserService.class).getMgr().requestUserInfo(userId);
  }

  /**
   * The check returns nothing here; any result has to come back some other way.
   */
  public void checkAttention(long visitUid) {
    // 检查是否喜欢过
    CoreManager.getCore(IPraiseCore.class).isPraised(CoreManager.getCore(IAuthCore.class).getCurrentUid(), visitUid);
  }

  @Override
  protected void onUserInfoReady() {
    refreshView();
  }

  private void refreshView() {
    IUserView view = getView();
    if (view == null) {
      return;
    }
    view.refreshProfile();
  }

  /**
   * Shows the toast even when no view is attached, because it never reads the view.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGetInfoFailed(UserEvent.OnGetInfoFailed event) {
    BellToast.show(event.getMessage());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAttentionSuccess(PraiseEvent.OnAttentionSuccess event) {
    IUserView view = getView();
    if (view == null) {
      return;
    }
    // The uid comes from the event, so the view is told which user the new attention state belongs
    // to.
    long uid = event.getUid();
    L.debug(TAG, "onAttentionSuccess uid: %d", uid);
    getView().updateAttentionState(uid, event.isAttention());
  }

  public void praise(long userId) {
    CoreManager.getCore(IPraiseCore.class).praise(userId);
  }

  public void cancel(long userId) {
    // Calls the same core as praise, so the two requests go through one component.
    CoreManager.getCore(IPraiseCore.class).cancelPraise(userId, false);
  }
}
