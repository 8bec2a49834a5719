package com.pelridor.xchat_core.user;

import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * Users' info: a cache of what the server sent, requests for fresh info and the update of the
 * signed-in user's own info.
 */
public interface IUserCore extends IBaseCore {

    /** The signed-in user's cached info; null before it has been fetched. */
    UserInfo getCacheLoginUserInfo();

    /** The cached info of uid; null when not cached (a fetch is then started). */
    UserInfo getCacheUserInfoByUid(long uid);

    /** As getCacheUserInfoByUid(uid); refresh true fetches the info again even when cached. */
    UserInfo getCacheUserInfoByUid(long uid, boolean refresh);

    /**
     * Fetches uid's info; the answer goes to IUserClient.onRequestUserInfo, and for the signed-in
     * user also to onCurrentUserInfoUpdate and CoreUserEvent.OnUpdateInfoSuccess.
     */
    void requestUserInfo(long uid);

    /**
     * Sends the set fields of userInfo (the signed-in user's) to the server; the answer goes to
     * IUserClient.onRequestUserInfoUpdate(Error) and CoreUserEvent.OnUpdateInfoSuccess.
     */
    void requestUpdateUserInfo(UserInfo userInfo);
}
