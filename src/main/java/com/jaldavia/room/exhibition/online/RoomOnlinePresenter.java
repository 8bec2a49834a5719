/*
 * Presenter for the online-member dialog. It forwards list and nickname-search requests to the
 * room's user list control and receives the replies as main-thread EventBus events. Each reply is
 * ranked by role (room owner, admin, on mic, def_user flag, everyone else), reversed so the
 * highest rank comes first, and handed to the view. Both reply handlers return early when no view
 * is attached.
 */
package com.jaldavia.room.exhibition.online;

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

public class RoomOnlinePresenter extends RoomBasePresenter<IOnlineView> {

    /**
     * 获得在线用户
     *
     * @param start
     * @param limit
     */
    public void requestOnlineUserByPage(int start, int limit) {
        // Passes the paging arguments through unchanged; the dialog calls this with start 0 and
        // limit 1.
        this.mRoomBasicMgr.getUserListCtrl().queryOnlineMembers(start, limit);
    }

    /**
     * 根据昵称搜索指定用户
     *
     * @param nick
     */
    public void searchPlayerByNickName(String nick) {
        // Searches with fixed arguments 0 and 1 ahead of the nickname; only nick varies between
        // calls.
        this.mRoomBasicMgr.getUserListCtrl().searchOnlineMembers(0, 1, nick);
    }

    /**
     * 获得了根据用户昵称搜索到的用户
     *
     * @param event
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSearchUserListSuccess(RoomEvent.OnGetSearchUserListSuccess event) {
        if (getView() == null) return;

        List<IMChatRoomMember> members = event.getMembers();
        // sortUsers puts the lowest rank first, and reversing the sorted list puts the highest
        // first; e.g. ranks 0, 4, 2 sort to 0, 2, 4 and reverse to 4, 2, 0.
        sortUsers(members);
        Collections.reverse(members);
        getView().showSearchResults(members);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserListSuccess(RoomEvent.OnGetUserListSuccess onGetUserListSuccess) {
        if (getView() == null) {
            return;
        }

        List<IMChatRoomMember> members = onGetUserListSuccess.getMembers();
        sortUsers(members);
        Collections.reverse(members);
        getView().showOnlineUsers(members);
    }

    /**
     * Sorts in place by rank in ascending order. A null or empty list is left untouched, and any
     * exception thrown during the sort goes to crashIfDebug instead of propagating.
     */
    private void sortUsers(List<IMChatRoomMember> list) {
        if (list != null && list.size() >= 1) {
            try {
                L.info(this.TAG, "sortList list.size: %d", new Object[]{Integer.valueOf(list.size())});
                Collections.sort(list, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return this.compareMembers((IMChatRoomMember)o1, (IMChatRoomMember)o2);
                    }

                    public int compareMembers(IMChatRoomMember member1, IMChatRoomMember member2) {
                        int result = 0;
                        if (member1 != null && member2 != null) {
                            int adminType2;
                            int adminType;
                            // Rank checks run in priority order, so a member who is both admin and
                            // on mic gets 3, and def_user counts only when none of the roles
                            // applies.
                            if (RoomOnlinePresenter.this.isRoomOwner(member1.getAccount())) {
                                adminType = 4;
                            } else if (RoomOnlinePresenter.this.isAdmin(member1.getAccount())) {
                                adminType = 3;
                            } else if (RoomOnlinePresenter.this.isOnMic(member1.getAccount())) {
                                adminType = 2;
                            } else if (member1.getDef_user() == 1) {
                                adminType = 1;
                            } else {
                                adminType = 0;
                            }

                            if (RoomOnlinePresenter.this.isRoomOwner(member2.getAccount())) {
                                adminType2 = 4;
                            } else if (RoomOnlinePresenter.this.isAdmin(member2.getAccount())) {
                                adminType2 = 3;
                            } else if (RoomOnlinePresenter.this.isOnMic(member2.getAccount())) {
                                adminType2 = 2;
                            } else if (member2.getDef_user() == 1) {
                                adminType2 = 1;
                            } else {
                                adminType2 = 0;
                            }

                            L.debug(RoomOnlinePresenter.this.TAG, "compare: adminType1 = " + adminType);
                            L.debug(RoomOnlinePresenter.this.TAG, "compare: adminType2 = " + adminType2);
                            // Collections.sort uses only the sign, so 5 means greater and -1 means
                            // less. Equal ranks give 0, and because the sort is stable those
                            // members keep their incoming order until the reverse flips it.
                            int diff = adminType - adminType2;
                            if (diff != 0) {
                                if (diff > 0) {
                                    result = 5;
                                } else {
                                    result = -1;
                                }
                            }

                            L.debug(RoomOnlinePresenter.this.TAG, "compare: result = " + result);
                            return result;
                        } else {
                            // A null member compares as equal to any other member.
                            return 0;
                        }
                    }
                });
            } catch (Exception e) {
                CoreUtils.crashIfDebug(e, "sortList exception");
            }

        }
    }
}
