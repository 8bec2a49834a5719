package com.jaldavia.service.api.user;

import com.jaldavia.service.api.user.invite.IInviteCtrl;
import com.jaldavia.service.api.user.login.ILoginCtrl;
import com.jaldavia.service.api.user.task.ITaskCtrl;
import com.pelridor.xchat_core.user.bean.RecommendInfo;

import java.util.List;

/**
 * Every method except the getters returns void, so a caller gets no result directly from the call.
 */
public interface IUserMgr {
    void setAutoLogin(boolean autoLogin);
    void clearLoginState();

    void requestUserInfo(long uid);
    void checkUserOnline(long uid);

    void updateUserInfo(long uid,int age,int sex,String avatar,String nickname,String signature,String cover);
    /**
     * The avatar is passed as raw bytes, with its MIME type given separately.
     */
    void uploadAvatar(String url, String mime, byte[] avatar);

    void loginByPassword(String phone, String password);
    void loginByToken(String token);
    /**
     * gender and type are separate int codes, and their order matters at call sites.
     */
    void registerUser(String nickname,String password,int gender,int type);
    void validatePhone(String phone);
    void unfollowUser(long uid);
    void followUser(long uid);

    void blockUser(long uid);
    void unblockUser(long uid);
    void removeFriend(long uid);
    void reportUser(long uid);

    void syncUserInfo();
    void refreshUser();
    void clearUserCache();

    void loadChargeList();
    void loadWallet();
    void loadUserCenter();
    void loadUserLevel();
    void loadRecommend();

    void changePassword(String phone,String password);
    void bindThirdAccount(String token,String platForm);

    /**
     * These return the sub-controllers for login, tasks and invites.
     */
    ILoginCtrl getLoginCtrl();
    ITaskCtrl getTaskCtrl();
    IInviteCtrl getInviteCtrl();

    /**
     * There are two separate lists, the normal recommend list and the hot recommend list.
     */
    List<RecommendInfo> getRecommendList();
    List<RecommendInfo> getHotRecommendList();

    void setUserStatus(int status);
    void release();
}
