/*
 * Turns taps on room chairs and user avatars into action menus that depend on the user's role, and
 * carries out the chosen action through the room's chair and setting controllers. Each menu
 * builder clears the shared mItems map and fills it with action keys and labels. What goes in
 * depends on whether the current user is owner or admin, whether the target is themself, and the
 * chair's lock and mic state; the map is then handed to showButtons. showButtons records the chair
 * in mPosition and turns each entry into a ButtonItem whose click handler dispatches on the key.
 * Keys that go through the view's showConfirm dialog carry their action code into continueOperate,
 * while EventBus subscribers on the main thread keep the view's chairs, speaking marks, countdown
 * times and faces current.
 */
package com.jaldavia.room.chair;

import android.util.SparseArray;

import com.jaldavia.mobile.BaseApp;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.room.R;
import com.jaldavia.room.RoomAction;
import com.jaldavia.room.RoomBasePresenter;
import com.jaldavia.service.api.live.LiveEvent;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.info.ChairPlayer;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.widget.ButtonItem;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.room.face.RoomFaceEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;
import com.pelridor.xchat_framework.util.util.JavaUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomChairPresenter extends RoomBasePresenter<IRoomChairView> {


    /**
     * After the join succeeds, the chair list is pushed to the view so seats appear without
     * waiting for a chair-change event.
     */
    @Override
    public void joinRoomSuccess() {
        refreshChairs();
    }

    /**
     * Sends the chair list to the view only when the session reports the room as entered; before
     * that, or with no view attached, nothing happens.
     */
    private void refreshChairs() {
        if (mRoomSession.getEnterInfo().isEnterRoom()) {
            if (getView() != null) {
                getView().setPlayers(getChairsListOnly());
            } else {
                return;
            }
        }
    }

    /**
     * This click carries only a uid, so the menu is built by uid and the chair comes from
     * findPlayerPositionByChair.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserClick(RoomAction.OnAdminUserClicked event) {
        showUserButtons(event.getUid());
    }

    /**
     * Builds the same uid-based menu as onUserClick, but is skipped when no view is attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowUserInfo(RoomEvent.OnShowUserInfo event) {
        if (getView() == null) {
            return;
        }

        showUserButtons(event.getUserId());
    }

    /**
     * Builds the action menu for a user picked by uid rather than by chair. SparseArray keeps keys
     * sorted, so buttons appear by key, not by append order: an owner on mic tapping another user
     * gets 0, 1, 8, 9, 10 or 11, and 13 or 14, shown in ascending key order. Owners tapping
     * themselves, and users without owner or admin rights tapping someone else, get the profile
     * instead of a menu.
     */
    private void showUserButtons(long uid) {
        resetItems();
        // Countdown toggles go in first for owners and admins who are on mic; they only reach the
        // screen if a later branch calls showButtons.
        if (isRoomOwner() || isSelfAdmin()) {
            if (isSelfOnMic()) {
                if (isCountdown(findPlayerPositionByChair(uid))) {
                    mItems.append(14, BaseApp.application.getResources().getString(R.string.button_item_close_countdown));
                } else {
                    mItems.append(13, BaseApp.application.getResources().getString(R.string.button_item_open_countdown));
                }
            }
        }

        if (isMe(uid)) {// 点击自己的处理
            if (isRoomOwner()) {// 房主
                showUserInfo(uid);
            } else {
                // A non-owner tapping themself gets a menu even without admin rights: leave-mic
                // when seated, plus profile, with charm clearing reserved for admins.
                if (isSelfOnMic()) {
                    mItems.append(16, BaseApp.application.getResources().getString(R.string.button_item_down_mic));

                    if (isRoomOwner() || isSelfAdmin()) {
                        mItems.append(12, BaseApp.application.getResources().getString(R.string.button_item_clear_charm));
                    }
                }
                mItems.append(1, BaseApp.application.getResources().getString(R.string.button_item_user_info));
                // show chair buttons
                int position = findPlayerPositionByChair(uid);
                showButtons(position, uid);
            }
        } else { // 点击他人的处理
            if (isRoomOwner() || isSelfAdmin()) {
                mItems.append(0, BaseApp.application.getResources().getString(R.string.button_item_send_gift));
                mItems.append(1, BaseApp.application.getResources().getString(R.string.button_item_user_info));
                if (isSelfOnMic() && isOnMic(uid)) {
                    mItems.append(12, BaseApp.application.getResources().getString(R.string.button_item_clear_charm));
                }
                if (isRoomOwner()) {    // 房主
                    mItems.append(8, BaseApp.application.getResources().getString(R.string.button_item_kicout));
                    mItems.append(9, BaseApp.application.getResources().getString(R.string.button_item_add_black));

                    if (isAdmin(uid)) {
                        mItems.append(11, BaseApp.application.getResources().getString(R.string.button_item_cancle_admin));
                    } else {
                        mItems.append(10, BaseApp.application.getResources().getString(R.string.button_item_add_admin));
                    }
                } else if (isSelfAdmin() && !isRoomOwner(uid)) {
                    mItems.append(8, BaseApp.application.getResources().getString(R.string.button_item_kicout));
                    mItems.append(9, BaseApp.application.getResources().getString(R.string.button_item_add_black));
                }

                // show chair buttons
                int position = findPlayerPositionByChair(uid);
                // uid is passed so that profile, gift and confirm actions target this user, while
                // the chair index found above becomes mPosition for chair-level actions.
                showButtons(position, uid);

            } else {
                showUserInfo(uid);
            }
        }
    }

    /**
     * position indexes getChairsListOnly; an index at or beyond its size is logged and ignored.
     */
    public void onChairClick(int position) {
        if (position >= getChairsListOnly().size()) {
            L.error(TAG, "getChairsListOnly position: %d", position);
            return;
        }
        ChairPlayer chairPlayer = getChairsListOnly().get(position);
        showOccupiedChairMenu(position, chairPlayer);
    }

    /**
     * Builds the menu for a tapped chair, occupied or empty, skipping with a log any chair that
     * lacks queue or mic info. The menu offers the opposite of the current state: micState 0 shows
     * ban (5) and any other value unban (4); posState 0 shows lock (6) and any other value unlock
     * (7).
     */
    private void showOccupiedChairMenu(int position, ChairPlayer chairPlayer) {
        if (chairPlayer == null || chairPlayer.getRoomQueue() == null
                || chairPlayer.getRoomQueue().getMicInfo() == null) {
            L.error(TAG, "onChairClick roomQueue or micInfo is null.");
            return;
        }
        resetItems();
        ChairPlayer.RoomQueue.MicInfo micInfo = chairPlayer.getRoomQueue().getMicInfo();
        IMChatRoomMember member = chairPlayer.getRoomQueue().getMember();

        if (isRoomOwner() || isSelfAdmin()) {
            if (isSelfOnMic()) {
                if (isCountdown(position)) {
                    mItems.append(14, BaseApp.application.getResources().getString(R.string.button_item_close_countdown));
                } else {
                    mItems.append(13, BaseApp.application.getResources().getString(R.string.button_item_open_countdown));
                }
            }
        }

        if (member != null) {
            // The account is parsed to a long for the button handlers, while isMe and isAdmin are
            // given the raw account string.
            long uid = JavaUtil.parseLong(member.getAccount());
            if (isMe(member.getAccount())) { // 点击自己的处理
                if (isRoomOwner()) {// 房主
                    showUserInfo(uid);
                } else {
                    mItems.append(1, BaseApp.application.getResources().getString(R.string.button_item_user_info));
                    // An admin on their own chair can also lock or unlock it, ban or unban it, and
                    // clear charm when on mic; a plain member gets only profile and leave-mic.
                    if (isSelfAdmin()) {
                        if (micInfo.getPosState() == 0) {
                            mItems.append(6, BaseApp.application.getResources().getString(R.string.button_item_lock_mic));
                            if (micInfo.getMicState() == 0) {
                                mItems.append(5, BaseApp.application.getResources().getString(R.string.button_item_ban_mic));
                            } else {
                                mItems.append(4, BaseApp.application.getResources().getString(R.string.button_item_unban_mic));
                            }
                        } else {
                            mItems.append(7, BaseApp.application.getResources().getString(R.string.button_item_unlock_mic));
                            if (micInfo.getMicState() == 0) {
                                mItems.append(5, BaseApp.application.getResources().getString(R.string.button_item_ban_mic));
                            } else {
                                mItems.append(4, BaseApp.application.getResources().getString(R.string.button_item_unban_mic));
                            }
                        }

                        if (isSelfOnMic()) {
                            mItems.append(12, BaseApp.application.getResources().getString(R.string.button_item_clear_charm));
                        }
                    }
                    if (isSelfOnMic()) {
                        mItems.append(16, BaseApp.application.getResources().getString(R.string.button_item_down_mic));
                    }
                    // show chair buttons
                    showButtons(position, uid);
                }
            } else {    // 自己以外的其它人的处理
                // Only owners and admins get a menu for someone else's chair; everyone else just
                // sees that user's profile.
                if (isRoomOwner() || isSelfAdmin()) {
                    mItems.append(0, BaseApp.application.getResources().getString(R.string.button_item_send_gift));
                    mItems.append(1, BaseApp.application.getResources().getString(R.string.button_item_user_info));
                    if (micInfo.getMicState() == 0) {
                        mItems.append(5, BaseApp.application.getResources().getString(R.string.button_item_ban_mic));
                    } else {
                        mItems.append(4, BaseApp.application.getResources().getString(R.string.button_item_unban_mic));
                    }
                    if (micInfo.getPosState() == 0) {
                        mItems.append(6, BaseApp.application.getResources().getString(R.string.button_item_lock_mic));
                    } else {
                        mItems.append(7, BaseApp.application.getResources().getString(R.string.button_item_unlock_mic));
                    }
                    if (isSelfOnMic() && isOnMic(uid)) {
                        mItems.append(12, BaseApp.application.getResources().getString(R.string.button_item_clear_charm));
                    }
                    if (isRoomOwner()) {// 房主可以添加管理
                        mItems.append(8, BaseApp.application.getResources().getString(R.string.button_item_kicout));
                        mItems.append(2, BaseApp.application.getResources().getString(R.string.button_item_take_down_mic));
                        mItems.append(9, BaseApp.application.getResources().getString(R.string.button_item_add_black));
                        if (isAdmin(member.getAccount())) {
                            mItems.append(11, BaseApp.application.getResources().getString(R.string.button_item_cancle_admin));
                        } else {
                            mItems.append(10, BaseApp.application.getResources().getString(R.string.button_item_add_admin));
                        }
                    } else if (isSelfAdmin()) {
                        // Here an admin gets kick, take-down and blacklist even on another admin's
                        // chair, whereas showChairAdminView withholds them when the target is an
                        // admin.
                        mItems.append(8, BaseApp.application.getResources().getString(R.string.button_item_kicout));
                        mItems.append(2, BaseApp.application.getResources().getString(R.string.button_item_take_down_mic));
                        mItems.append(9, BaseApp.application.getResources().getString(R.string.button_item_add_black));
                    }

                    // show chair buttons
                    showButtons(position, uid);
                } else {
                    showUserInfo(uid);
                }
            }
        } else {
            if (micInfo.getPosState() == 0) {// 0 未锁麦
                // For an unlocked empty chair, owners and admins get a management menu; anyone
                // else is seated straight away through takeUpMic with their own uid.
                if (isRoomOwner() || isSelfAdmin()) {
                    mItems.append(3, BaseApp.application.getResources().getString(R.string.button_item_take_up_mic));
                    mItems.append(6, BaseApp.application.getResources().getString(R.string.button_item_lock_mic));
                    if (micInfo.getMicState() == 0) {
                        mItems.append(5, BaseApp.application.getResources().getString(R.string.button_item_ban_mic));
                    } else {
                        mItems.append(4, BaseApp.application.getResources().getString(R.string.button_item_unban_mic));
                    }
                    // Move-mic (15) depends on isSelfAdmin alone, so the owner check above is not
                    // enough to get it.
                    if (isSelfAdmin()) {
                        mItems.append(15, BaseApp.application.getResources().getString(R.string.button_item_move_mic));
                    }
                    // showChairButtons passes uid 0, so lock does not try to take anyone down
                    // first.
                    showChairButtons(position);
                } else {
                    // just take it
                    takeUpMic(position);
                }
            } else {
                // A locked empty chair gives users without owner or admin rights neither a menu
                // nor a seat, since no showButtons call is made for them.
                if (isRoomOwner() || isSelfAdmin()) {
                    mItems.append(3, BaseApp.application.getResources().getString(R.string.button_item_take_up_mic));
                    mItems.append(7, BaseApp.application.getResources().getString(R.string.button_item_unlock_mic));
                    if (micInfo.getMicState() == 0) {
                        mItems.append(5, BaseApp.application.getResources().getString(R.string.button_item_ban_mic));
                    } else {
                        mItems.append(4, BaseApp.application.getResources().getString(R.string.button_item_unban_mic));
                    }
                    if (isSelfAdmin()) {
                        mItems.append(15, BaseApp.application.getResources().getString(R.string.button_item_move_mic));
                    }
                    showChairButtons(position);
                }
            }
        }
    }

    /**
     * Menu for a seated user reached by chair position from an admin view event. An unknown or
     * empty chair returns without a menu, and users who are neither owner nor admin get nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showChairAdminView(CommonAction.OnShowAdminView event) {
        int position = event.getPosition();
        ChairPlayer chairPlayer = findChairPosition(position);
        if (chairPlayer == null) {
            return;
        }
        IMChatRoomMember member = chairPlayer.getRoomQueue().getMember();
        if (member == null) {
            return;
        }
        ChairPlayer.RoomQueue.MicInfo micInfo = chairPlayer.getRoomQueue().getMicInfo();
        long uid = JavaUtil.parseLong(member.getAccount());

        if (isRoomOwner() || isSelfAdmin()) {
            resetItems();
            if (micInfo.getMicState() == 0) {
                mItems.append(5,
                        BaseApp.application.getResources().getString(R.string.button_item_ban_mic));
            } else {
                mItems.append(4,
                        BaseApp.application.getResources().getString(R.string.button_item_unban_mic));
            }
            if (micInfo.getPosState() == 0) {
                mItems.append(6,
                        BaseApp.application.getResources().getString(R.string.button_item_lock_mic));
            } else {
                mItems.append(7,
                        BaseApp.application.getResources().getString(R.string.button_item_unlock_mic));
            }
            // Charm clearing and the countdown toggles here need both the current user and the
            // target to be on mic.
            if (isSelfOnMic() && isOnMic(uid)) {
                mItems.append(12, BaseApp.application.getResources().getString(R.string.button_item_clear_charm));
                if (isCountdown(position)) {
                    mItems.append(14, BaseApp.application.getResources().getString(R.string.button_item_close_countdown));
                } else {
                    mItems.append(13, BaseApp.application.getResources().getString(R.string.button_item_open_countdown));
                }
            }
            if (isRoomOwner()) {// 房主
                mItems.append(8,
                        BaseApp.application.getResources().getString(R.string.button_item_kicout));
                mItems.append(2,
                        BaseApp.application.getResources().getString(R.string.button_item_take_down_mic));
                mItems.append(9,
                        BaseApp.application.getResources().getString(R.string.button_item_add_black));

                if (isAdmin(member.getAccount())) {
                    mItems.append(11,
                            BaseApp.application.getResources().getString(R.string.button_item_cancle_admin));
                } else {
                    mItems.append(10,
                            BaseApp.application.getResources().getString(R.string.button_item_add_admin));
                }
            } else if (isSelfAdmin() && !isAdmin(member.getAccount())) {
                // A non-owner admin may kick, take down or blacklist only targets that are not
                // admins themselves.
                mItems.append(8,
                        BaseApp.application.getResources().getString(R.string.button_item_kicout));
                mItems.append(2,
                        BaseApp.application.getResources().getString(R.string.button_item_take_down_mic));
                mItems.append(9,
                        BaseApp.application.getResources().getString(R.string.button_item_add_black));
            }

            // show chair buttons
            showButtons(position, uid);
        }
    }

    /**
     * Pending menu entries keyed by action code with the label as value; resetItems creates it on
     * first use and every menu builder shares it, so starting a new menu discards the previous
     * entries.
     */
    private SparseArray<String> mItems;

    /**
     * Menu for an empty chair: uid 0 means there is no occupant for user-level actions to target.
     */
    private void showChairButtons(int position) {
        showButtons(position, 0);
    }


    /**
     * Chair index of the most recently shown menu. Click handlers, continueOperate's take-down and
     * onInvitePlayer read it when they run, so they act on the latest chair shown even if an older
     * button is clicked.
     */
    private int mPosition;

    /**
     * Converts mItems into ButtonItems in key order and hands them to the view; with an empty map
     * it only sets mPosition. Each listener captures its own key and the uid, while chair-level
     * actions read mPosition at click time.
     */
    private void showButtons(int position, long uid) {
        mPosition = position;

        if (mItems != null && mItems.size() > 0) {
            List<ButtonItem> items = new ArrayList<>();
            String title;

            final int size = mItems.size();
            for (int index = 0; index < size; index++) {
                title = mItems.valueAt(index);
                final int key = mItems.keyAt(index);
                items.add(new ButtonItem(title, new ButtonItem.OnClickListener() {
                    @Override
                    public void onClick() {
                        if (key == 0) { // 送礼物
                            CoreUtils.send(new RoomAction.OnShowGiftView(uid));
                        } else if (key == 1) { // 用户信息
                            showUserInfo(uid);
                        } else if (key == 2) { // 抱下麦
                            // The chair name for the prompt is looked up from the session's chair
                            // info when clicked; the same key travels with uid into showConfirm.
                            String chairName = CoreManager.getCore(IRoomService.class)
                                    .getRoomSession().getChairsInfo()
                                    .findChairNameByPlayerId(uid);
                            showConfirm(uid, key, String.format("您确定将 %s 抱下麦吗？", chairName));
                        } else if (key == 3) { // 抱上麦
                            // Only opens the invite screen. The actual seating happens in
                            // onInvitePlayer, at mPosition.
                            openInvite();
                        } else if (key == 4) { // 开麦
                            unbanMic(mPosition);
                        } else if (key == 5) { // 禁麦
                            banMic(mPosition);
                        } else if (key == 6) { // 锁麦
                            // Locking an occupied chair first takes its occupant down; for an
                            // empty chair uid is 0 and only the lock is toggled.
                            if (uid > 0) {
                                takeDownMic(mPosition, uid);
                            }
                            // toggleChairLock reads the chair's state again at click time and
                            // flips it, so the result follows the current state rather than the
                            // label that was shown.
                            toggleChairLock(mPosition);
                        } else if (key == 7) { // 解锁麦
                            toggleChairLock(mPosition);
                        } else if (key == 8) { // 踢出
                            String chairName = CoreManager.getCore(IRoomService.class)
                                    .getRoomSession().getChairsInfo()
                                    .findChairNameByPlayerId(uid);
                            showConfirm(uid, key, String.format("您确定将 %s 踢出房间吗？", chairName));
                        } else if (key == 9) { // 加黑名单
                            String chairName = CoreManager.getCore(IRoomService.class)
                                    .getRoomSession().getChairsInfo()
                                    .findChairNameByPlayerId(uid);
                            showConfirm(uid, key, String.format("您确定将 %s 加入黑名单吗？", chairName));
                        } else if (key == 10) { // 加管理
                            String chairName = CoreManager.getCore(IRoomService.class)
                                    .getRoomSession().getChairsInfo()
                                    .findChairNameByPlayerId(uid);
                            showConfirm(uid, key, String.format("您确定将 %s 设置为管理员吗？", chairName));
                        } else if (key == 11) { // 减管理
                            String chairName = CoreManager.getCore(IRoomService.class)
                                    .getRoomSession().getChairsInfo()
                                    .findChairNameByPlayerId(uid);
                            showConfirm(uid, key, String.format("您确定将 %s 从管理员中吗？", chairName));
                        } else if (key == 12) { // 清除魅力值
                            // The charm prompt is fixed text naming no user; the uid still travels
                            // with the confirm so continueOperate clears the right user's charm.
                            showConfirm(uid, key, "清空魅力值将会清除当前麦位的礼物值数据，确认清空吗？");
                        } else if (key == 13) { // 开启计时器
                            if (getView() == null) {
                                return;
                            }
                            // Only opens the view's countdown menu for the chair; no countdown is
                            // started here.
                            getView().showCountdownMenu(mPosition);
                        } else if (key == 14) {// 停止计时器
                            stopCountdown(mPosition);
                        } else if (key == 15) { // 重新抱麦
                            moveMic(mPosition);
                        } else if (key == 16) { // 下麦
                            downMic(mPosition);
                        }
                    }
                }));
            }

            // Buttons are built even with no view attached, but only delivered when one is.
            if (getView() != null) {
                getView().setButtons(items);
            }
        }
    }

    /**
     * Starts a countdown of duration on the chair at position through the chair controller; no
     * role check is made here.
     */
    public void starCountdown(int position, int duration) {
        mRoomBasicMgr.getChairCtrl().setCountdown(position, true, duration);
    }

    /**
     * Stops the chair's countdown and, when a view is attached, passes 0 for that chair to
     * updateChairTime instead of waiting for a time-change event.
     */
    private void stopCountdown(int position) {
        mRoomBasicMgr.getChairCtrl().setCountdown(position, false, 0);
        if (getView() == null) {
            return;
        }

        getView().updateChairTime(position, 0);
    }

    /**
     * Carries out an action code for uid; the codes are the menu keys handed to showConfirm (2, 8,
     * 9, 10, 11, 12), and any other code does nothing. Take-down uses mPosition, so it lands on
     * the chair of the latest menu shown.
     */
    public void continueOperate(long uid, int action) {
        if (action == 10) {
            addAdmin(uid);
        } else if (action == 11) {
            removeAdmin(uid);
        } else if (action == 9) {
            addBlack(uid);
        } else if (action == 8) {
            kickOut(uid);
        } else if (action == 2) {
            takeDownMic(mPosition, uid);
        } else if (action == 12) {
            clearCharm(uid);
        }
    }

    private void clearCharm(long uid) {
        mRoomBasicMgr.getUserListCtrl().clearCharm(uid);
    }

    /**
     * Sends the current user's uid and locationFrom in the same upMic request that takeUpMic
     * makes.
     */
    private void moveMic(int locationFrom) {
        mRoomBasicMgr.getChairCtrl().upMic(getUid(), locationFrom);
    }

    /**
     * Opening the invite screen is skipped when no view is attached.
     */
    private void openInvite() {
        if (getView() == null) {
            return;
        }

        getView().openInvite();
    }

    /**
     * The player id arrives as a string and is parsed to a long; it is seated at whatever chair
     * the latest menu set in mPosition.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvitePlayer(RoomAction.OnInvitePlayer event) {
        mRoomBasicMgr.getChairCtrl().invitePlayer(JavaUtil.parseLong(event.getPlayer()), mPosition);
    }

    /**
     * Forwards the event's previous and current time straight to the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChairTimeChange(RoomEvent.OnChairTimeChange event) {
        if (getView() == null) {
            return;
        }

        getView().updateChairTime(event.getPreviousTime(), event.getCurrentTime());
    }

    /**
     * Ban and unban check owner or admin rights again at click time and otherwise do nothing.
     */
    private void banMic(int position) {
        if (isRoomOwner() || isSelfAdmin()) {
            mRoomBasicMgr.getChairCtrl().setMicEnabled(position, false);
        }
    }

    private void unbanMic(int position) {
        if (isRoomOwner() || isSelfAdmin()) {
            mRoomBasicMgr.getChairCtrl().setMicEnabled(position, true);
        }
    }

    /**
     * Blacklisting is open to owners and admins; the uid is sent as its decimal string.
     */
    private void addBlack(long uid) {
        if (isRoomOwner() || isSelfAdmin()) {
            mRoomBasicMgr.getSettingCtrl().addBlack(String.valueOf(uid));
        }
    }

    /**
     * Granting and revoking admin rights need the owner role; anyone else's request is dropped
     * without notice.
     */
    private void addAdmin(long uid) {
        if (isRoomOwner()) {
            mRoomBasicMgr.getSettingCtrl().addAdmin(String.valueOf(uid));
        }
    }

    private void removeAdmin(long uid) {
        if (isRoomOwner()) {
            mRoomBasicMgr.getSettingCtrl().removeAdmin(String.valueOf(uid));
        }
    }

    /**
     * Hands uid and action to the view's dialog; skipped when no view is attached.
     */
    private void showConfirm(long uid, int action, String message) {
        if (getView() == null) {
            return;
        }
        getView().showConfirm(uid, action, message);
    }

    /**
     * Unlike the other actions, a missing role is reported to the user with a toast instead of
     * being ignored.
     */
    private void kickOut(long uid) {
        if (isRoomOwner() || isSelfAdmin()) {
            mRoomBasicMgr.getChairCtrl().kickOut(uid);
        } else {
            BellToast.show("您没有权限操作");
        }
    }

    /**
     * Flips the lock from the controller's current chair state: posState 0 calls lockChair(true,
     * position), any other value lockChair(false, position). A missing chair or mic info, or a
     * caller who is neither owner nor admin, leaves it unchanged.
     */
    private void toggleChairLock(int position) {
        if (isRoomOwner() || isSelfAdmin()) {
            ChairPlayer chairPlayer = mRoomBasicMgr.getChairCtrl().getChairPlayer(position);
            if (chairPlayer != null && chairPlayer.getRoomQueue().getMicInfo() != null) {
                int posState = chairPlayer.getRoomQueue().getMicInfo().getPosState();  // 0 为未锁麦
                boolean isLock = posState == 0;
                mRoomBasicMgr.getChairCtrl().lockChair(isLock, position);
            }
        }
    }

    /**
     * Removes uid from the chair at position in the current room, for owners and admins only.
     */
    private void takeDownMic(int position, long uid) {
        if (isRoomOwner() || isSelfAdmin()) {
            mRoomBasicMgr.getChairCtrl().takeDownMic(uid, getRoomId(), position);
        }
    }

    /**
     * Does not open a profile itself; it posts a RoomAction.OnShowUserInfo for whatever
     * subscribes.
     */
    private void showUserInfo(long uid) {
        CoreUtils.send(new RoomAction.OnShowUserInfo(uid));
    }

    /**
     * Gives each menu builder an empty map, creating it on first use.
     */
    private void resetItems() {
        if (mItems == null) {
            mItems = new SparseArray<>();
        } else {
            mItems.clear();
        }
    }

    /**
     * This face event and the RoomFaceEvent one below both end in the view's showFaces.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFace(RoomEvent.OnReceiveFace event) {
        if (getView() == null) {
            return;
        }
        getView().showFaces(event.getFaces());
    }

    /**
     * Leaves the chair at myPosition in the current room.
     */
    private void downMic(int myPosition) {
        mRoomBasicMgr.getChairCtrl().downMic(getRoomId(), myPosition);
    }

    /**
     * Seats the current user on the chair at myPosition; the chair menu uses it when a user
     * without owner or admin rights taps an unlocked empty chair.
     */
    private void takeUpMic(int myPosition) {
        mRoomBasicMgr.getChairCtrl().upMic(getUid(), myPosition);
    }

    /**
     * Any chair change redraws the whole chair list through refreshChairs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChairChange(RoomEvent.OnChairChange event) {
        refreshChairs();
    }

    /**
     * Maps the speaking player's id to a chair index and marks that chair as speaking or silent
     * according to hasSound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerSpeak(LiveEvent.OnSpeakerVolume event) {
        if (getView() == null) {
            return;
        }
        int position = mRoomSession.getChairsInfo().findChairIdByPlayerId(event.getPlayerId());
        getView().setChairSpeaking(position, event.hasSound());
    }

    /**
     * Same display path as the RoomEvent face handler, using this event's receive infos.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFace(RoomFaceEvent.OnReceiveFace event) {
        if (getView() == null) {
            return;
        }

        getView().showFaces(event.getReceiveInfos());
    }
}
