/*
 * A base presenter that tracks whether user info has loaded. An EventBus event delivered on the
 * main thread sets mIsGetInfoSuccess and calls the onUserInfoReady hook, and onCreate calls the
 * hook as well if the flag is already set. Subclasses override the hook, and isMe compares a uid
 * with the current auth uid.
 */
package com.jaldavia.user.main;

import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.mvp.BasePresenter;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserBasePresenter<UIInterface> extends BasePresenter<UIInterface> {

    protected static final String TAG = "UserBasePresenter";

    @Override
    public void onCreate() {
        super.onCreate();
        if (mIsGetInfoSuccess) {
            onUserInfoReady();
        }
    }

    /**
     * 用户信息准备完毕后调用
     */
    protected void onUserInfoReady() {

    }

    /**
     * 用户信息是否获取成功
     * Flag that checks if it's successful.
     */
    protected boolean mIsGetInfoSuccess;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetInfoSuccess(UserEvent.OnGetUserInfoSuccess event) {
        L.debug(TAG, "onGetInfoSuccess: ");
        // This class never clears the flag, so once set it stays true for this presenter.
        mIsGetInfoSuccess = true;
        onUserInfoReady();
    }

    public boolean isMe(long uid) {
        return uid == CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }

}
