/*
 * Core service that creates one UserProfile on start and shares it with a UserMgr and a ChargeMgr,
 * then exposes all three through getters that return null before onStart. Two EventBus handlers
 * copy updated user info into the profile and start a recommendation load when a commit-log
 * notification arrives.
 */
package com.jaldavia.service.impl.user;

import com.jaldavia.service.api.user.IUserMgr;
import com.jaldavia.service.api.user.IUserProfile;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.charge.IChargeMgr;
import com.jaldavia.service.impl.user.charge.ChargeMgr;
import com.dalvenix.core.CoreUtils;
import com.pelridor.xchat_core.auth.AuthEvent;
import com.pelridor.xchat_core.im.notification.NotificationEvent;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;

import org.greenrobot.eventbus.Subscribe;

public class UserSvr extends AbstractBaseCore implements IUserService {
    private IUserMgr mUserMgr;
    private UserProfile mProfile;
    private IChargeMgr mChargeMgr;

    @Override
    public void onStart() {
        // Registration happens before the fields are assigned; the null checks in both handlers
        // cover events delivered in that window.
        CoreUtils.register(this);
        mProfile = new UserProfile();
        // Both managers receive the same profile instance, so updates made through setUserInfo are
        // seen by them too.
        mUserMgr = new UserMgr(mProfile);
        mChargeMgr = new ChargeMgr(mProfile);
    }

    @Subscribe
    public void onUpdateInfoSuccess(AuthEvent.OnUpdateInfoSuccess info) {
        if (mProfile != null) {
            mProfile.setUserInfo(info.getUserInfo());
        }
    }

    @Subscribe
    public void onCommitLog(NotificationEvent.OnCommitLog event) {
        if (mUserMgr != null) {
            // A commit-log notification is used only to trigger loadRecommend; the event's content
            // is not read.
            mUserMgr.loadRecommend();
        }
    }

    @Override
    public IUserMgr getMgr() {
        return mUserMgr;
    }

    @Override
    public IUserProfile getProfile() {
        return mProfile;
    }

    @Override
    public IChargeMgr getChargeMgr() {
        return mChargeMgr;
    }
}
