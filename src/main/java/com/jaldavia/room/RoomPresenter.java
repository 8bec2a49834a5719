/*
 * Connects room events to the room screen. EventBus subscribers, all run on the main thread, turn
 * room, user, connection and UI-action events into calls on the attached IRoomView or into toasts.
 * Public methods forward user actions (leave, share, send message, first-charge request) to the
 * inherited room manager and user service. Every method that calls the view first checks getView()
 * for null, so events that arrive after the view detaches change nothing on screen. Overridden
 * base hooks for join success, join failure, password and create-room turn into dialogs, closing
 * the screen or leaving. The class declares no fields of its own and reads all state from the
 * inherited mRoomSession and mRoomBasicMgr.
 */
package com.jaldavia.room;

import cn.sharesdk.framework.Platform;

import com.jaldavia.mobile.BaseApp;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.room.guide.RoomGuideAction;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.user.CoreUserEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomPresenter extends RoomBasePresenter<IRoomView> {

    @Override
    public void joinRoomSuccess() {
        //进入房间成功
        if(getView() == null) return;
        // The join-success hook builds the room UI only while a view is attached, so a join that
        // completes after the screen is gone does nothing.
        getView().initView();
    }

    @Override
    protected void onNeedPassword() {
        if(getView() == null) return;
        // The need-password flag is cleared before the dialog opens, so the prompt shows once per
        // flag. A later OnShowPwdDialog event or repeated hook call does nothing until something
        // sets the flag true again.
        if(mRoomSession.getEnterInfo().isNeedPwd()) {
            mRoomSession.getEnterInfo().setIsNeedPwd(false);
            getView().showPwdDialog();
        }
    }

    @Override
    protected void onNeedCreateRoom() {
        // The base create-room handling runs first, even when no view is attached; only closing
        // the screen depends on one.
        super.onNeedCreateRoom();
        if(getView() == null) return;
        getView().closeRoom();
    }

    public boolean isEnterRoom() {
        // Reads the entry state from the shared session at the moment of the call.
        return mRoomSession.getEnterInfo().isEnterRoom();
    }

    public void requestFirstCharge() {
        // The result is not returned here; this class shows the first-charge view from the
        // OnFirstChargeSuccess and OnShowChargeView events.
        CoreManager.getCore(IUserService.class).getMgr().requestFirstCharge();
    }

    public void shareRoom(Platform platform) {
        mRoomBasicMgr.shareRoom(platform);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowPwdDialog(RoomEvent.OnShowPwdDialog event){
        // Event-driven route to the same password check as the base hook, so the need-password
        // flag still blocks a repeated dialog.
        onNeedPassword();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowCreateRoom(RoomEvent.OnShowCreateRoom event){
        // Only closes the screen, unlike onNeedCreateRoom, which also runs the base create-room
        // handling.
        if(getView() == null) return;
        getView().closeRoom();
    }

    @Override
    protected void onJoinRoomFailed(int resCode, String errorMsg) {
        // Leaves the room first, which also closes the screen when a view exists, then shows the
        // error message passed in.
        leaveRoom();
        BellToast.show(errorMsg);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseRoom(RoomAction.OnCloseRoomUI event){
        if(getView() == null) return;
        L.debug(TAG,"onCloseRoom");
        getView().closeRoom();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLeaveRoom(RoomAction.OnLeaveRoom event){
        L.debug(TAG,"onLeaveRoom");
        // No view check here, because leaveRoom must run the manager-side leave even when the
        // screen is already gone.
        leaveRoom();
    }

    public void leaveRoom() {
        //离开房间
        mRoomBasicMgr.leaveRoom();
        // The manager-side leave happens before this check, so the room is left even after the
        // view has detached; only closing the screen needs a view.
        if(getView() == null) return;
        getView().closeRoom();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowUserInfo(RoomAction.OnShowUserInfo event){
        //显示用户资料卡
        if(getView() == null) return;
        getView().showUserCard(event.getUid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowInputView(RoomAction.OnShowInputView event){
        //显示输入框的view
        if(getView() == null) return;
        getView().showInput();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowGiftView(RoomAction.OnShowGiftView event){
        //显示礼物窗口
        if(getView() == null) return;
        // EventBus picks handlers by parameter type, so this overload and the CommonAction one
        // below receive different events. This one passes the user id first with a zero count.
        getView().showGift(event.getUid(),0, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChairLongClick(RoomAction.OnChairLongClick event) {
        //长按管理
        if(getView() == null) return;
        getView().mentionChairMember(event.getPosition());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowGiftView(CommonAction.OnShowGiftView event){
        //显示礼物窗口
        if(getView() == null) return;
        // Here the first argument is the gift id and the count comes from the event, unlike the
        // RoomAction overload, which passes a user id and zero.
        getView().showGift(event.getGiftId(),0, event.getCount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowFindHe(CommonAction.OnShowFindHe event){
        //显示找他
        if(getView() == null) return;
        getView().insertMention(event.getTarget());
    }

    /**
     * 发送消息
     */
    public void sendMsg(String msg) {
        mRoomBasicMgr.getTalkCtrl().sendMessage(msg);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowShareView(RoomAction.OnShowShareView event){
        //显示分享view
        if(getView() == null) return;
        getView().showShareDialog();
    }

    /**
     * 踢下麦位
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChairKicout(RoomEvent.OnChairKicout event){
        // Toasts need no view, so this one shows even when the screen is detached; the text comes
        // from resources through the global application.
        BellToast.show(BaseApp.application.getResources().getString(R.string.kick_mic));
    }

    /**
     * 设置管理员成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetAdminSuccess(RoomEvent.OnSetAdminSuccess event){
        BellToast.show("操作成功");
    }

    /**
     * 设置管理员失败
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetAdminFailed(RoomEvent.OnSetAdminFailed event){
        BellToast.show(event.getErrorMessage());
    }

    /**
     * 添加管理员成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddAdminSuccess(RoomEvent.OnAddAdminSuccess event){
        // Admin changes arrive for any member, but the toast appears only when the affected uid is
        // the current user.
        if(isMe(event.getAdminUid())) {
            BellToast.show(BaseApp.application.getResources().getString(R.string.set_room_manager));
        }
    }

    /**
     * 移除管理员成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveAdminSuccess(RoomEvent.OnRemoveAdminSuccess event){
        if(isMe(event.getAdminUid())) {
            BellToast.show(BaseApp.application.getResources().getString(R.string.remove_room_manager));
        }
    }

    /**
     * 被加入黑名单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddBlackSuccess(RoomEvent.OnAddBlackSuccess event) {
        L.debug(TAG,"onAddBlackSuccess");
        // Being blacklisted only matters to the current user, who leaves the room and has the
        // screen closed.
        if(isMe(event.getBlackUid())) {
            leaveRoom();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomPlayerComeIn(RoomEvent.OnRoomPlayerComeIn event) {
        //显示用户进入房间的消息
        if(getView() == null) return;
        L.debug(TAG,"onRoomPlayerComeIn");
        // The event's contents are not used here; queued arrivals are read through
        // getRoomIntoPlayer.
        getView().showPlayerIntoView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowReportView(CoreUserEvent.OnShowReportView event) {
        //显示举报
        if(getView() == null) return;
        getView().showReportDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportSuccess(RoomEvent.OnReportSuccess event) {
        BellToast.show("举报成功，我们会尽快为您处理");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportFailed(RoomEvent.OnReportFailed event) {
        BellToast.show("举报失败，请稍后再试");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKickoutMemberFailed(RoomEvent.OnKickoutMemberFailed event){
        BellToast.show(event.getErrorMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKickoutMemberSuccess(RoomEvent.OnKickoutMemberSuccess event){
        BellToast.show("操作成功");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFinished(ConnectEvent.OnLiveFinished event) {
        if(getView() == null) return;
        getView().showLiveFinished();//显示直播结束
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomInfoUpdate(RoomEvent.OnRoomInfoUpdate event) {
        L.debug(TAG,"onRoomInfoUpdate");
        if(getView() == null) return;
        getView().refreshBackground();
    }

    public IMChatRoomMember getRoomIntoPlayer(){
        // Removes and returns the head of the session's member-arrival queue, or null when the
        // queue is empty. Each arrival is handed out once. With two members queued, three calls
        // return the first, then the second, then null.
        ConcurrentLinkedQueue<IMChatRoomMember> queue = mRoomSession.getUserList().getMemberComeMsgQueue();
        L.debug(TAG,"memberComeMsgQueue size: %d",queue.size());
        if(!queue.isEmpty()) {
            return queue.poll();
        } else {
            return null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnChairPlayerChange(RoomEvent.OnChairChange event) {
        if(getView() == null) return;
        // Every chair change re-checks whether the current user holds a mic and passes that result
        // to showMusicPlayer.
        getView().showMusicPlayer(isSelfOnMic());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInviteChair(RoomEvent.OnInviteChair event) {
        if(getView() == null) return;
        getView().showEmbraceOnMic();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntimateSitChair(RoomEvent.OnIntimateSitChair event) {
        if(getView() == null) return;
        getView().showIntimateMic(event.getMicInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFirstChargeSuccess(UserEvent.OnFirstChargeSuccess event) {
        if(getView() == null) return;
        // Makes the same view call as onShowChargeView, so a first-charge success and the guide's
        // charge action show the same UI.
        getView().showFirstCharge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowChargeView(RoomGuideAction.OnShowChargeView event) {
        if(getView() == null) return;
        getView().showFirstCharge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomThemeChange(RoomAction.OnRoomThemeChange event) {
        if(getView() == null) return;
        // Applies the theme carried by the event. Cancelling calls refreshBackground, the same
        // refresh used on room-info updates, which restores the background.
        getView().loadBackground(event.getTheme());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomThemeCancle(RoomAction.OnRoomThemeCancel event) {
        if(getView() == null) return;
        //主题还原
        getView().refreshBackground();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomThemeDialogShow(RoomAction.OnRoomThemeDialogShow event) {
        if(getView() == null) return;
        getView().showThemeDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPkValueUpdate(RoomEvent.OnPkValueUpdate event) {
        if(getView() == null) return;
        // PK value updates pass the whole attachment, time updates pass only the remaining time,
        // and a win plays an SVGA effect from the winner's avatar and URL.
        getView().showPk(event.getAttachment());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPkTimeUpdate(RoomEvent.OnPkTimeUpdate event) {
        if(getView() == null) return;
        getView().updatePkTime(event.getRemainTime());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPkWin(RoomEvent.OnPkWin event) {
        if(getView() == null) return;
        getView().drawSvgaEffect(event.getPkWin().getAvatar(),event.getPkWin().getSvgUrl());
    }

}
