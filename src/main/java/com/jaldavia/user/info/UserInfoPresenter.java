/*
 * Links the user-info dialog view to core services: request methods start calls through
 * CoreManager, and results arrive as EventBus events that are handled on the main thread and
 * pushed into the view. Each event handler returns early when no view is attached. isSelf and
 * getUserInfo answer synchronously from the auth core and the user cache.
 */
package com.jaldavia.user.info;

import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.mvp.BasePresenter;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.praise.IPraiseCore;
import com.pelridor.xchat_core.praise.PraiseEvent;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoPresenter extends BasePresenter<IUserInfoDialogView> {

    private String TAG = "UserInfoPresenter";

    public void requestUserInfo(long uid) {
        CoreManager.getCore(IUserService.class).getMgr().requestUserInfo(uid);
    }

    /**
     * Passes the signed-in user's id first and targetUid second; no result comes back from this
     * call.
     */
    public void checkAttention(long targetUid) {
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        CoreManager.getCore(IPraiseCore.class).isPraised(uid, targetUid);
    }

    /**
     * isAttention is the current state, not the wanted one: true cancels the praise, false creates
     * it.
     */
    public void attention(long targetUid, boolean isAttention) {
        if (isAttention) {
            CoreManager.getCore(IPraiseCore.class).cancelPraise(targetUid, false);
        } else {
            CoreManager.getCore(IPraiseCore.class).praise(targetUid);
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the view can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionSuccess(PraiseEvent.OnAttentionSuccess event) {
        if (getView() == null) {
            return;
        }
        long uid = event.getUid();
        L.debug(TAG, "onAttentionSuccess uid: %d", uid);
        getView().updateAttention(uid, event.isAttention());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdate(UserEvent.OnGetUserInfoSuccess event) {
        L.debug(TAG, "onUserInfoUpdate");
        if (getView() == null) {
            return;
        }
        getView().updateUserInfo(event.getUserInfo());
    }

    /**
     * Reads the signed-in id on every call, so the answer follows account changes.
     */
    public boolean isSelf(long userId) {
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        return uid == userId;
    }

    public UserInfo getUserInfo(long userId) {
        return CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(userId, true);
    }

    /**
     * Only logs the id; no request is made.
     */
    public void checkRoomStatus(long userId) {
        L.info(TAG, "checkRoomStatus: %d", userId);
    }

    public void requestGiftWall(long uid) {
        CoreManager.getCore(IUserService.class).getMgr().requestGlory(uid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftWallSuccess(UserEvent.OnGiftWallSuccess event) {
        if (getView() == null) {
            return;
        }
        getView().updateGiftWall(event.getGlory(), event.getWallId());
    }

}
