/*
 * Drives the gift dialog. It builds the list of seated room members who can receive gifts, keeps a
 * lazily copied backpack list and counts it down as gifts are used, and turns the user's choice
 * into a GiftTicket for the gift manager. The ticket can go out as a single, multi-target, box,
 * personal or moment send. Results come back as EventBus events handled on the main thread; each
 * handler returns early when no view is attached and otherwise updates the view with balance, task
 * gold, follow state, a list refresh or a close. The seat list and the bag list are each built
 * once and then reused and changed in place, so selection changes made on returned items persist
 * between calls.
 */
package com.jaldavia.gift.dialog;

import com.jaldavia.gift.GiftAction;
import com.jaldavia.gift.GiftBasePresenter;
import com.jaldavia.service.api.gift.GiftEvent;
import com.jaldavia.service.api.gift.IGiftService;
import com.jaldavia.service.api.gift.bean.GiftTicket;
import com.jaldavia.service.api.gift.bean.MicMember;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.info.ChairPlayer;
import com.jaldavia.service.api.room.info.RoomOwnerInfo;
import com.jaldavia.service.api.room.session.IRoomSession;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.api.user.task.TaskEvent;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.gift.GiftInfo;
import com.pelridor.xchat_core.gift.OldGiftEvent;
import com.pelridor.xchat_core.gift.SendGiftInfo;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.pay.PayEvent;
import com.pelridor.xchat_core.pay.bean.WalletInfo;
import com.pelridor.xchat_core.praise.IPraiseCore;
import com.pelridor.xchat_core.praise.PraiseEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;
import com.pelridor.xchat_framework.util.util.JavaUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftDialogPresenter extends GiftBasePresenter<IGiftDialogView> {

    private String TAG = "GiftDialogPresenter";
    /**
     * Each send path sets this before building its ticket. The single-target sendGift clears it,
     * the seat-based sendGift takes the caller's flag, and sendToTargets copies it into the
     * ticket.
     */
    private boolean mIsAllMic;

    /*******************************************
     * 网络请求处理 *                           *
     *******************************************/

    //获取礼盒信息
    public void requestGiftBoxInfo() {
        CoreManager.getCore(IGiftService.class).getGiftManager().requestGiftBoxInfo();
    }

    public void requestGiftBack() {
        CoreManager.getCore(IGiftService.class).getGiftManager().requestGiftBack();
    }

    /*******************************************************
     * 本地业务逻辑处理 *
     *******************************************************/

    //礼物包信息
    private List<GiftInfo> mGiftBagInfos;

    //座位用户表
    private List<MicMember> mMicPlayers;

    /**
     * Copies the base presenter's bag gifts only once. Later calls keep the same list, so counts
     * lowered by consumeBagGift are not overwritten by a fresh copy.
     */
    private void loadBagInfos() {
        if (mGiftBagInfos == null) {
            mGiftBagInfos = new ArrayList<>();
            mGiftBagInfos.addAll(getBagGiftInfo());
        }
    }

    /**
     * 礼物包列表信息
     *
     * @return 礼物包列表信息
     */
    public List<GiftInfo> getBagInfos() {
        // Returns the cached list itself, so callers see later removals and count changes.
        loadBagInfos();
        return mGiftBagInfos;
    }

    /**
     * 获取座位用户列表
     *
     * @return 座位用户列表
     */
    public List<MicMember> getChairPlayers() {
        // Passes uid 0, which matters only if the seat list has not been built yet: if no member
        // has id 0, nothing matches and the first entry ends up selected.
        return getChairPlayers(0);
    }

    /**
     * The uid takes effect only on the first call, because the result is cached in mMicPlayers and
     * returned unchanged afterwards.
     */
    public List<MicMember> getChairPlayers(long uid) {
        if (mMicPlayers == null) {
            mMicPlayers = new ArrayList<>();

            IRoomSession roomSession = CoreManager.getCore(IRoomService.class).getRoomSession();
            boolean isSelected = false;
            // A chair keyed -1 is added when the current user is not the room owner; it falls back
            // to the room owner's details when nobody sits there and starts selected at position
            // -1. Other chairs are added only when someone other than the current user sits there;
            // they keep their chair key as position and are selected only when their id equals
            // uid.
            for (ChairPlayer player : roomSession.getChairsInfo().getChairBeans()) {
                if (player.getKey() == -1 && !isRoomOwner()) {
                    MicMember member = new MicMember();
                    if (player.getRoomQueue().getMember() == null) {
                        RoomOwnerInfo roomOwnerInfo = roomSession.getRoomOwner();
                        member.setPlayerId(roomOwnerInfo.getUid());
                        member.setHeadUrl(roomOwnerInfo.getUrl());
                        member.setName(roomOwnerInfo.getName());
                    } else {
                        member.setPlayerId(JavaUtil.parseLong(player.getRoomQueue().getMember().getAccount()));
                        member.setHeadUrl(player.getRoomQueue().getMember().getAvatar());
                        member.setName(player.getRoomQueue().getMember().getNick());
                    }
                    member.setPosition(-1);
                    member.setIsSelected(true);
                    mMicPlayers.add(member);
                } else if (player.getRoomQueue().getMember() != null && !isSelf(player.getRoomQueue().getMember().getAccount())) {
                    MicMember member = new MicMember();
                    member.setPlayerId(JavaUtil.parseLong(player.getRoomQueue().getMember().getAccount()));
                    member.setHeadUrl(player.getRoomQueue().getMember().getAvatar());
                    member.setPosition(player.getKey());
                    member.setName(player.getRoomQueue().getMember().getNick());
                    if (member.getPlayerId() == uid) {
                        member.setIsSelected(true);
                        isSelected = true;
                    }
                    mMicPlayers.add(member);
                }
            }
            // Settles the first entry. If uid matched a member other than the first entry, the
            // first entry is deselected; otherwise it is selected. For example, with seats -1 and
            // 2 and uid equal to seat 2's player, the -1 entry loses its selection and only seat 2
            // stays selected.
            if (mMicPlayers.size() > 0) {
                if (isSelected && mMicPlayers.get(0).getPlayerId() != uid) {
                    mMicPlayers.get(0).setIsSelected(false);
                } else {
                    mMicPlayers.get(0).setIsSelected(true);
                }
            }
        }
        return mMicPlayers;
    }

    /**
     * 获取当前选中的麦位个数
     *
     * @return 当前选中的麦位个数
     */
    public int getSelectMicSize() {
        // Counts selections on the cached seat list, so it reflects any selection changes made on
        // the returned MicMember objects; null entries are skipped.
        int size = 0;
        List<MicMember> members = getChairPlayers();
        for (MicMember micPlayer : members) {
            if (micPlayer != null && micPlayer.isSelected()) {
                size++;

            }
        }
        return size;
    }

    /*******************************************************
     * EventBus事件处理 *
     *******************************************************/


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendCpGiftSuccess(GiftEvent.OnSendCpGiftSuccess event) {
        if (getView() == null) {
            return;
        }
        getView().closeDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomGiftNumber(GiftAction.OnCustomGiftNumber event) {
        if (getView() == null) {
            return;
        }
        getView().setCustomGiftNumber(event.getNumber());
    }

    /**
     * A box success fades the panel out, and the gift view becoming visible fades it back in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftBoxSuccess(GiftEvent.OnGiftBoxSuccess event) {
        L.debug(TAG, "onShowGiftAnimation getView(): %s", getView());
        if (getView() == null) {
            return;
        }
        getView().setPanelVisible(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftViewVisible(GiftAction.OnGiftViewVisible event) {
        L.debug(TAG, "onShowGiftAnimation getView(): %s", getView());
        if (getView() == null) {
            return;
        }
        getView().setPanelVisible(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshGift(GiftEvent.OnRefreshGift event) {
        // Both refresh events lead to consumeBagGift; this one passes the event's position as the
        // gift id to match.
        consumeBagGift(event.getPosition(), event.getCount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshGift(OldGiftEvent.OnRefreshGift event) {
        consumeBagGift(event.getGiftId(), event.getGiftNumber());
    }

    /**
     * Finds the first bag entry with this id and subtracts the amount used. For example, a purse
     * of 3 with 2 used leaves 1, and with 3 used the entry is removed. When the list is not empty
     * after a removal, its new first entry is selected and refreshGift gets true. If no entry
     * matches, nothing changes and refreshGift gets false.
     */
    private void consumeBagGift(int giftId, int number) {
        if (getView() == null) {
            return;
        }

        boolean isRefresh = false;
        // Builds the bag list if needed, so an event that arrives before the first getBagInfos
        // call still has entries to match.
        loadBagInfos();

        for (GiftInfo giftInfo : mGiftBagInfos) {
            if (giftInfo.getGiftId() == giftId) {
                int count = giftInfo.getUserGiftPurseNum() - number;
                if (count <= 0) {
                    // The removal inside the for-each is followed directly by break, so the
                    // iterator never advances after the list has changed.
                    mGiftBagInfos.remove(giftInfo);
                    if (mGiftBagInfos.size() > 0) {
                        mGiftBagInfos.get(0).setSelected(true);
                        isRefresh = true;
                    }
                } else {
                    giftInfo.setUserGiftPurseNum(count);
                }
                break;
            }
        }

        // Called even when no entry matched, so the view redraws after every refresh event while
        // it is attached.
        getView().refreshGift(isRefresh);
    }

    public WalletInfo getWalletInfo() {
        return CoreManager.getCore(IPayCore.class).getCurrentWalletInfo();
    }

    /**
     * Sends to one explicit uid and ignores the seat selection. Position 5 sets the backpack flag
     * and position 4 sets the micro-gift flag, and a double-hit gift starts with a combo count of
     * 1.
     */
    public void sendGift(int number, GiftInfo giftInfo, long uid, int position) {
        mIsAllMic = false;
        List<Long> uidList = new ArrayList<>();
        uidList.add(uid);
        GiftTicket giftTicket = new GiftTicket();
        giftTicket.setPlayerId(uid);
        giftTicket.setSendGiftType(giftInfo.getGiftType());
        giftTicket.setGiftId(giftInfo.getGiftId());
        giftTicket.setGiftNum(number);//赠送数量
        giftTicket.setTargetUids(uidList);//列表
        giftTicket.setGoldPrice(giftInfo.getGoldPrice());
        giftTicket.setRoomId(CoreManager.getCore(IRoomService.class).getRoomSession().getRoomInfo().getRoomId());
        giftTicket.setBackGift(position == 5);
        giftTicket.setMicroGift(position == 4);
        giftTicket.setAllMic(mIsAllMic);
        if (giftInfo.isDoubleHit()){
            giftTicket.setDoubleNum(1);
            giftTicket.setDoubleHit(true);
        }
        CoreManager.getCore(IGiftService.class).getGiftManager().sendGift(giftTicket);
    }

    /**
     * With uid above zero the box goes straight to that user; otherwise exactly one selected seat
     * member is required. For example, two selected members show the one-person toast and nothing
     * is sent, and no selected member brings up the pick-a-user toast.
     */
    public void sendGiftBox(GiftInfo giftInfo, long uid) {
        GiftTicket giftTicket = new GiftTicket();
        long selectedUid = 0;
        if (uid > 0) {
            giftTicket.setPlayerId(uid);
        } else {
            List<MicMember> members = getChairPlayers();
            if (members == null || members.size() <= 0) {
                BellToast.show("请选择赠送的用户");
                return;
            }
            int count = 0;
            for (MicMember member : members) {
                if (member.isSelected()) {
                    count++;
                    selectedUid = member.getPlayerId();
                }
            }
            if (count > 1) {
                BellToast.show("盲盒只能赠送给一个人");
                return;
            } else if (count == 0) {
                BellToast.show("请选择赠送的用户");
                return;
            } else {
                giftTicket.setPlayerId(selectedUid);
            }
        }

        giftTicket.setSendGiftType(giftInfo.getGiftType());
        giftTicket.setGiftId(giftInfo.getGiftId());
        giftTicket.setRoomId(CoreManager.getCore(IRoomService.class).getRoomSession().getRoomInfo().getRoomId());
        List<Long> uidList = new ArrayList<>();
        // The target list holds the same single id that was set as the player id.
        uidList.add(uid > 0 ? uid : selectedUid);
        giftTicket.setTargetUids(uidList);
        CoreManager.getCore(IGiftService.class).getGiftManager().sendGiftBox(giftTicket);
    }

    /**
     * Targets every selected seat member. When no gift is passed, the first entry of the base
     * presenter's gift list is used; if that is missing too, a toast is shown and crashIfDebug is
     * called.
     */
    public void sendGift(int number, GiftInfo giftInfo, boolean isAllMic, int position) {
        mIsAllMic = isAllMic;
        if (giftInfo == null && getGiftInfo().size() > 0) {
            giftInfo = getGiftInfo().get(0);
        }
        if (giftInfo == null) {
            BellToast.show("请选择赠送的礼物");
            CoreUtils.crashIfDebug("mGiftInfo is null.");
            return;
        }
        List<Long> uidList = new ArrayList<>();
        List<SendGiftInfo> nameList = new ArrayList<>();
        List<MicMember> members = getChairPlayers();
        // uidList and nameList are filled in the same order, so the nth uid and the nth
        // SendGiftInfo describe the same member.
        for (MicMember member : members) {
            if (member != null && member.isSelected()) {
                uidList.add(member.getPlayerId());

                SendGiftInfo sendGiftInfo = new SendGiftInfo();
                sendGiftInfo.setTargetAvatar(member.getHeadUrl());
                sendGiftInfo.setTargetUid(member.getPlayerId());
                sendGiftInfo.setTargetNick(member.getName());
                nameList.add(sendGiftInfo);
            }
        }
        sendToTargets(number, giftInfo, uidList, position, nameList);
    }

    private void sendToTargets(int number, GiftInfo giftInfo, List<Long> uidList, int position, List<SendGiftInfo> nameList) {
        // Only the first uid is checked. An empty list, or a first id of 0 or less, shows the
        // pick-a-user toast instead of sending.
        if (uidList.size() > 0 && uidList.get(0) > 0) {
            GiftTicket giftTicket = new GiftTicket();
            giftTicket.setSendGiftType(giftInfo.getGiftType());
            giftTicket.setGiftId(giftInfo.getGiftId());
            giftTicket.setGiftNum(number);//赠送数量
            giftTicket.setGoldPrice(giftInfo.getGoldPrice());
            giftTicket.setTargetUids(uidList);//列表
            giftTicket.setMembers(nameList);
            giftTicket.setRoomId(CoreManager.getCore(IRoomService.class).getRoomSession().getRoomInfo().getRoomId());
            giftTicket.setBackGift(position == 5);
            giftTicket.setMicroGift(position == 4);
            giftTicket.setAllMic(mIsAllMic);
            if (giftInfo.isDoubleHit()){
                giftTicket.setDoubleNum(1);
                giftTicket.setDoubleHit(true);
            }
            // More than one target goes through sendMultiGift; a single target goes through
            // sendGift.
            if (uidList.size() > 1) {
                CoreManager.getCore(IGiftService.class).getGiftManager().sendMultiGift(giftTicket);
            } else {
                CoreManager.getCore(IGiftService.class).getGiftManager().sendGift(giftTicket);
            }
            L.debug(TAG, "giftSelectedInfo: %s, count: %d, giftType: %d", giftInfo, number, giftInfo.getGiftType());
        } else {
            BellToast.show("请选择赠送的用户");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReSendCpGift(GiftEvent.OnReSendCpGift event) {
        if (getView() == null) {
            return;
        }
        getView().showCountdown(event.getCount(), event.getCpGiftId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetGiftInfoSuccess(OldGiftEvent.OnGetGiftInfoSuccess event) {
        if (getView() == null) {
            return;
        }
        getView().showGiftList();
    }

    /**
     * 处理关注逻辑
     */
    public void doAttention(long targetId, boolean isLiked) {

        // isLiked is the current state, so true cancels the praise and false adds it; the view is
        // updated when PraiseEvent.OnAttentionSuccess arrives.
        if (isLiked) {
            CoreManager.getCore(IPraiseCore.class).cancelPraise(targetId, false);
        } else {
            CoreManager.getCore(IPraiseCore.class).praise(targetId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionSuccess(PraiseEvent.OnAttentionSuccess event) {
        if (getView() == null) {
            return;
        }
        L.debug(TAG, "onAttentionSuccess uid: %d", event.getUid());
        getView().updateMember(event.getUid(), event.isAttention());
    }

    public void checkAttention(long targetId) {
        // Skips the query when the target is the current user.
        if (targetId == CoreManager.getCore(IAuthCore.class).getCurrentUid()) {
            return;
        }
        CoreManager.getCore(IPraiseCore.class).isPraised(CoreManager.getCore(IAuthCore.class).getCurrentUid(), targetId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWalletSuccess(PayEvent.OnGetWalletSuccess event) {
        if (getView() == null) {
            return;
        }
        // Reads the wallet from the pay core rather than from the event, and does nothing if no
        // wallet is available yet.
        if (getWalletInfo() != null) {
            getView().setBalance(getWalletInfo().getGoldNum());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetInfoSuccess(UserEvent.OnGetUserInfoSuccess event) {
        if (getView() == null) {
            return;
        }
        getView().showUserInfo(event.getUserInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTaskSuccess(TaskEvent.OnGetTaskSuccess event) {
        if (getView() == null) {
            return;
        }
        // The task-coin total is the task gold the dorayaki tab shows (not the wallet's gold).
        if (event.getTaskData() != null) {
            getView().setTaskGold(event.getTaskData().getMcoinNum());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMomentSendGiftSuccess(GiftEvent.OnMomentSendGiftSuccess event) {
        if (getView() == null) {
            return;
        }
        toast("打赏成功,可在聊天界面查看");
        getView().closeIfShowing();
    }


    public void requestWalletInfo() {
        // Fires two separate requests; their results are handled by onGetWalletSuccess and
        // onGetTaskSuccess.
        CoreManager.getCore(IPayCore.class).getWalletInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());//查账户余额
        CoreManager.getCore(IUserService.class).getMgr().getTaskCtrl().requestTask();//查任务币余额
    }

    public void requestUserInfo(long uid) {
        CoreManager.getCore(IUserService.class).getMgr().requestUserInfo(uid);
    }

    public List<GiftInfo> getBoxInfo() {
        // Returns the gift session's list, not the bag list built by loadBagInfos.
        return CoreManager.getCore(IGiftService.class).getGiftSession().getGiftList();
    }

    /**
     * Builds a one-target ticket from raw values without touching the seat list. It differs from
     * sendMomentGiftToNIM only in the gift manager call that sends it.
     */
    public void sendPersonalGiftToNIM(int giftNum, long uid, int giftId, int goldPrice, int giftAttribute, boolean isBackPack) {
        List<Long> uidList = new ArrayList<>();
        uidList.add(uid);
        GiftTicket giftTicket = new GiftTicket();
        giftTicket.setPlayerId(uid);
        giftTicket.setGiftId(giftNum);//礼物cid
        giftTicket.setGiftNum(giftId);//赠送数量
        giftTicket.setTargetUids(uidList);//列表
        giftTicket.setGoldPrice(goldPrice);
        giftTicket.setGiftType(giftAttribute);
        giftTicket.setBackGift(isBackPack);
        CoreManager.getCore(IGiftService.class).getGiftManager().sendPersonalGift(giftTicket);
    }

    public void sendMomentGiftToNIM(int giftNum, long uid, int giftId, int goldPrice, int giftAttribute, boolean isBackPack) {
        List<Long> uidList = new ArrayList<>();
        uidList.add(uid);
        GiftTicket giftTicket = new GiftTicket();
        giftTicket.setPlayerId(uid);
        giftTicket.setGiftId(giftNum);//礼物cid
        giftTicket.setGiftNum(giftId);//赠送数量
        giftTicket.setTargetUids(uidList);//列表
        giftTicket.setGoldPrice(goldPrice);
        giftTicket.setGiftType(giftAttribute);
        giftTicket.setBackGift(isBackPack);
        CoreManager.getCore(IGiftService.class).getGiftManager().sendMomentGift(giftTicket);
    }
}
