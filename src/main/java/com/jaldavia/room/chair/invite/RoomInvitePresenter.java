/*
 * Lists room members who can be invited and shows nickname search results. The two request methods
 * only start queries on the user-list controller. Results come back later as EventBus events
 * handled on the main thread. Page results drop the owner and members on a mic, then are ranked by
 * role and reversed so the highest rank comes first. Search results are ranked and reversed
 * without that filtering. Failures show a toast, and every handler does nothing once the view is
 * gone.
 */
package com.jaldavia.room.chair.invite;

import com.jaldavia.room.RoomBasePresenter;
import com.jaldavia.service.api.room.RoomEvent;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_framework.util.util.JavaUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomInvitePresenter extends RoomBasePresenter<IInviteView> {

    /**
     * Nothing is returned here; the page arrives later through onGetUserListSuccess or
     * onGetUserListFailed.
     */
    public void requestChatMemberByPage(int position, int pageSize) {
        mRoomBasicMgr.getUserListCtrl().queryOnlineMembers(position, pageSize);
    }

    public void searchPlayerByNickName(String nick) {
        // Passes a fixed 0 and 1 ahead of the nickname; matches arrive through
        // onGetSearchUserListSuccess.
        mRoomBasicMgr.getUserListCtrl().searchOnlineMembers(0, 1, nick);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserListSuccess(RoomEvent.OnGetUserListSuccess event) {
        if (getView() == null) {
            return;
        }
        // Works on a copy so the removals below leave the event's own member list untouched.
        List<IMChatRoomMember> chatRoomMemberList = new ArrayList<>();
        chatRoomMemberList.addAll(event.getMembers());
        // The room owner and members already on a mic cannot be invited
        for (int i = 0; i < chatRoomMemberList.size(); i++) {
            IMChatRoomMember member = chatRoomMemberList.get(i);
            if (isRoomOwner(member.getAccount())) {
                chatRoomMemberList.remove(member);
                // Steps back after a removal so the member that shifted into slot i is still
                // checked; removing index 2 of five moves the old index 3 into 2.
                i--;
            } else {
                if (isOnMic(JavaUtil.toLong(member.getAccount()))) {
                    chatRoomMemberList.remove(member);
                    i--;
                }
            }
        }
        // The sort is ascending by rank, so the reverse below puts the highest-ranked members
        // first and also flips the order of members with equal rank.
        sortMemberList(chatRoomMemberList);
        Collections.reverse(chatRoomMemberList);
        getView().showMembers(chatRoomMemberList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSearchUserListSuccess(RoomEvent.OnGetSearchUserListSuccess event) {
        if (getView() == null) {
            return;
        }
        // The event's list is sorted and reversed in place, and owner or on-mic members are kept.
        List<IMChatRoomMember> list = event.getMembers();
        sortMemberList(list);
        Collections.reverse(list);
        getView().showSearchResults(list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserListFailed(RoomEvent.OnGetUserListFailed event) {
        if (getView() == null) {
            return;
        }
        getView().showToast(event.getErrorMessage());
    }

    /**
     * Sorts in place, ascending by rank; a null or empty list is left as it is. Any exception
     * thrown by the sort goes to CoreUtils.crashIfDebug instead of reaching the event handler.
     */
    private void sortMemberList(List<IMChatRoomMember> list) {
        if (list == null || list.size() < 1) {
            return;
        }
        try {
            L.info(TAG, "sortList list.size: %d", list.size());
            // Rank: owner 4, admin 3, on mic 2, default user 1, others 0
            Collections.sort(list, new Comparator<IMChatRoomMember>() {
                @Override
                public int compare(IMChatRoomMember o1, IMChatRoomMember o2) {
                    // A null member compares equal to everything, so it keeps no fixed place in
                    // the order.
                    if (o1 == null || o2 == null) {
                        return 0;
                    }
                    int adminType1;
                    int adminType2;
                    // The first matching check wins, so an owner who is also an admin still ranks
                    // 4.
                    if (isRoomOwner(o1.getAccount())) {
                        adminType1 = 4;
                    } else if (isAdmin(o1.getAccount())) {
                        adminType1 = 3;
                    } else if (isOnMic(o1.getAccount())) {
                        adminType1 = 2;
                    } else if (o1.getDef_user() == 1) {
                        adminType1 = 1;
                    } else {
                        adminType1 = 0;
                    }
                    if (isRoomOwner(o2.getAccount())) {
                        adminType2 = 4;
                    } else if (isAdmin(o2.getAccount())) {
                        adminType2 = 3;
                    } else if (isOnMic(o2.getAccount())) {
                        adminType2 = 2;
                    } else if (o2.getDef_user() == 1) {
                        adminType2 = 1;
                    } else {
                        adminType2 = 0;
                    }
                    L.debug(TAG, "compare: adminType1 = " + adminType1);
                    L.debug(TAG, "compare: adminType2 = " + adminType2);
                    // Only the sign matters to Collections.sort. Owner (4) against a default user
                    // (1) gives a difference of 3, so the result is 5 and the owner sorts later;
                    // the reverse then moves the owner to the front.
                    int result = 0;
                    if (adminType1 - adminType2 != 0) {
                        result = (adminType1 - adminType2 > 0) ? 5 : -1;
                    }
                    L.debug(TAG, "compare: result = " + result);
                    return result;
                }
            });
        } catch (Exception e) {
            CoreUtils.crashIfDebug(e, "sortList exception");
        }
    }

}
