/*
 * Requests a page of online room members from the room's user-list controller. When the success
 * event arrives on the main thread, it ranks the members and passes them to the view. Ranking puts
 * the owner first, then admins, then members on a mic, then those with def_user equal to 1, then
 * everyone else.
 */
package com.jaldavia.room.top.online;

import com.jaldavia.room.RoomBasePresenter;
import com.jaldavia.service.api.room.RoomEvent;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_core.bean.IMChatRoomMember;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnlineUserPresenter extends RoomBasePresenter<IOnlineUserView> {

    /**
     * Only starts the query; results come back through onGetUserListSuccess, not as a return
     * value.
     */
    public void requestOnlineUserByPage(int currentPage, int pageSize) {
        mRoomBasicMgr.getUserListCtrl().queryOnlineMembers(currentPage, pageSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserListSuccess(RoomEvent.OnGetUserListSuccess onGetUserListSuccess) {
        // The event can arrive after the view is gone, in which case the result is dropped.
        if (getView() == null) {
            return;
        }
        List<IMChatRoomMember> userInfos = onGetUserListSuccess.getMembers();
        sortOnlineUsers(userInfos);
        // The sort leaves ranks ascending, so reversing puts the highest rank first.
        Collections.reverse(userInfos);
        //展示在线用户
        getView().showOnlineUsers(userInfos);
    }

    private void sortOnlineUsers(List<IMChatRoomMember> userInfos) {
        // 对列表重新排个序
        if (userInfos != null && userInfos.size() >= 1) {
            try {
                L.info(TAG, "sortList list.size: %d", userInfos.size());
                // Example: owner (rank 4) against an on-mic member (rank 2) gives diff 2, result
                // 5, so the owner sorts later; after the reverse the owner comes first. Equal
                // ranks return 0, and the stable sort keeps their received order, which the
                // reverse then flips.
                Collections.sort(userInfos, new Comparator<IMChatRoomMember>() {
                    @Override
                    public int compare(IMChatRoomMember lhs, IMChatRoomMember rhs) {
                        if (lhs != null && rhs != null) {
                            int adminType1 = isRoomOwner(lhs.getAccount()) ? 4 : isAdmin(lhs.getAccount()) ? 3 : isOnMic(lhs.getAccount()) ? 2 : lhs.getDef_user() == 1 ? 1 : 0;
                            int adminType2 = isRoomOwner(rhs.getAccount()) ? 4 : isAdmin(rhs.getAccount()) ? 3 : isOnMic(rhs.getAccount()) ? 2 : rhs.getDef_user() == 1 ? 1 : 0;
                            L.debug(TAG, "compare: adminType1 = " + adminType1);
                            L.debug(TAG, "compare: adminType2 = " + adminType2);
                            int result = 0;
                            int diff = adminType1 - adminType2;
                            if (diff != 0) {
                                result = diff > 0 ? 5 : -1;
                            }
                            L.debug(TAG, "compare: result = " + result);
                            return result;
                        } else {
                            return 0;
                        }
                    }
                });
            } catch (Exception e) {
                // A sorting failure is reported and the list is still shown, in whatever order it
                // holds at that point.
                CoreUtils.crashIfDebug(e, "sortList exception");
            }
        }
    }
}
