/*
 * Loads a user's friend summary and pads its friend list with placeholder and lock slots before
 * passing it to the view. getBosomFriendUsers records the uid and sends the request. The answer
 * arrives as an event on the main thread. It is ignored when no view is attached or when its uid
 * differs from the last request; otherwise the list is padded in place and passed to showIntimate.
 * isMe compares the recorded uid with the logged-in uid, so its result depends on a request having
 * been made.
 */
package com.jaldavia.user.main.data.intimate;

import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.api.user.bean.BosomFriend;
import com.jaldavia.user.main.UserBasePresenter;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserIntimatePresenter extends UserBasePresenter<IIntimateView> {

    /**
     * Uid of the most recent request; it is used both to filter events and by isMe.
     */
    private long mUid;

    public void getBosomFriendUsers(long uid) {
        this.mUid = uid;
        CoreManager.getCore(IUserService.class).getMgr().requestBosomFriendUsers(uid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetBosomFriend(UserEvent.OnGetBosomFriend event) {
        if (getView() == null) {
            return;
        }
        if (this.mUid == event.getUid()) {

            // The number of invitation cards decides how many extra placeholders are added before
            // the lock slots.
            int cardsNum = event.getIntimate().getCardsNum();//可用邀请卡数量
            List<BosomFriend> bosomFriendUsersVOList = event.getIntimate().getBosomFriendUsersVOList();//挚友列表

            // First pass: a non-empty list with fewer than 3 entries is filled to 3 with status-2
            // slots, so 1 friend gets 2 placeholders. An empty list gets 3 only on the viewer's
            // own profile when isHasBosomFriend is true.
            if (bosomFriendUsersVOList.size() < 3) {//顶部固定位置
                if (bosomFriendUsersVOList.size() > 0) {
                    int n = 3 - bosomFriendUsersVOList.size();
                    for (int i = 0; i < n; i++) {
                        bosomFriendUsersVOList.add(newBosomFriend(2));
                    }
                } else {
                    if (isMe() && event.getIntimate().isHasBosomFriend()) {
                        for (int i = 0; i < 3; i++) {
                            bosomFriendUsersVOList.add(newBosomFriend(2));
                        }
                    }
                }
            }
            if (bosomFriendUsersVOList.size() < 6) {//底部固定位置
                // On the viewer's own profile with that flag set, one status-2 slot is added per
                // card. The list is then filled to 6 with one status-3 slot followed by status-4
                // slots. For example, 3 entries and 1 card give 4 entries, then one status-3 and
                // one status-4 slot. If the cards bring the size to 6 or more, no lock slots are
                // added.
                if (isMe() && event.getIntimate().isHasBosomFriend()) {//自己的挚友
                    if (bosomFriendUsersVOList.size() < 6) {
                        if (cardsNum > 0) {
                            for (int i = 0; i < cardsNum; i++) {
                                bosomFriendUsersVOList.add(newBosomFriend(2));
                            }
                        }
                        int n2 = 6 - bosomFriendUsersVOList.size();//固定6个挚友位置生成
                        if (n2 > 0) {
                            for (int i = 0; i < n2; i++) {
                                if (i == 0) {
                                    bosomFriendUsersVOList.add(newBosomFriend(3));//第一个为可扩展锁定图标
                                } else {
                                    bosomFriendUsersVOList.add(newBosomFriend(4));//其余为锁定图标
                                }
                            }
                        }
                    }
                } else {//他人挚友
                    // On another profile, or on the viewer's own profile without the flag, the
                    // same padding runs only when at least 3 entries exist. An empty list
                    // therefore stays empty and reaches the view's empty state.
                    if (bosomFriendUsersVOList.size() >= 3) {
                        if (cardsNum > 0) {
                            for (int i = 0; i < cardsNum; i++) {
                                bosomFriendUsersVOList.add(newBosomFriend(2));
                            }
                        }
                        int n2 = 6 - bosomFriendUsersVOList.size();//固定6个挚友位置生成
                        if (n2 > 0) {
                            for (int i = 0; i < n2; i++) {
                                if (i == 0) {
                                    bosomFriendUsersVOList.add(newBosomFriend(3));//第一个为可扩展锁定图标
                                } else {
                                    bosomFriendUsersVOList.add(newBosomFriend(4));//其余为锁定图标
                                }
                            }
                        }
                    }
                }
            }

            // The list was changed in place, so the view reads the padded list through the same
            // bean.
            getView().showIntimate(event.getIntimate());
        }
    }

    /**
     * A slot carries only its status; every other field keeps BosomFriend's defaults.
     */
    private BosomFriend newBosomFriend(int status) {
        BosomFriend bosomFriend = new BosomFriend();
        bosomFriend.setStatus(status);

        return bosomFriend;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelieveBosomFriend(UserEvent.OnRelieveBosomFriend event) {
        // Reloads the logged-in user's list, which also sets the recorded uid to the current user.
        getBosomFriendUsers(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    public boolean isMe() {
        return mUid == CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }
}
