/*
 * Declares the user manager. Most of it is void request methods for profile, room creation, SMS
 * and phone binding, gift ranks and walls, medals, and bosom-friend and intimacy features. It also
 * has getters for the login, task and invite sub-controllers and two RecommendInfo lists. Since
 * most calls return nothing, any results they produce do not come back as return values.
 */
package com.jaldavia.service.api.user;

import com.jaldavia.service.api.user.invite.IInviteCtrl;
import com.jaldavia.service.api.user.login.ILoginCtrl;
import com.jaldavia.service.api.user.task.ITaskCtrl;
import com.pelridor.xchat_core.user.bean.RecommendInfo;

import java.util.List;

public interface IUserMgr {
    void queryInviteList(boolean autoLogin);
    void requestAllGiftRank();

    void requestUserInfo(long uid);
    void findUser(long uid);

    /**
     * Arguments go in a fixed order: uid, type, tagId, then the four Strings roomTag, title,
     * username and backPic. Two swapped String arguments still compile, so the order has to be
     * checked by hand.
     */
    void createRoom(long uid, int type, int tagId, String roomTag, String title, String username, String backPic);
    /**
     * The avatar goes as raw bytes, together with a separate mime string and a url.
     */
    void submitFaceAuth(String url, String mime, byte[] avatar);

    void checkSmsCode(String phone, String code);
    void searchUser(String keyword);
    void updateMedal(String content, String labelUrl, int recordId, int type);
    void requestSmsCode(String phone);
    void requestGlory(long uid);
    void requestIntimateZone(long uid);

    void giftIntimateExpandCard(long uid);
    void requestBosomFriendUsers(long uid);
    void requestGiftWallList(long uid);
    void relieveBosomFriend(long uid);

    void buyIntimateExpandCard();
    void requestUserLevel();
    void reset();

    void requestSafetyLevel();
    void requestMyBosomFriend();
    void requestFirstCharge();
    void requestHisBosomFriends();
    void loadRecommend();

    /**
     * bindPhone and verifyBoundPhone share the same (phone, smsCode) signature, so only the method
     * name selects which operation runs.
     */
    void bindPhone(String phone, String smsCode);
    void verifyBoundPhone(String phone, String smsCode);

    ILoginCtrl getLoginCtrl();
    ITaskCtrl getTaskCtrl();
    IInviteCtrl getInviteCtrl();

    /**
     * Two separate getters both return List<RecommendInfo>; this interface does not say how the
     * two lists relate.
     */
    List<RecommendInfo> getRecommendList();
    List<RecommendInfo> getRecommendInfoList();

    void requestOneGiftRank(int status);
    void requestMedalList();

    /**
     * Records on this device that the new-user gift was taken.
     */
    void setGiftReceived(boolean received);
}
