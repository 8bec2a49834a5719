/*
 * Drives the main screen: its public methods forward requests to core services taken from
 * CoreManager. Results come back as EventBus events whose handlers run on the main thread. Most
 * handlers stop when no view is attached, then call an IMainView method; others only toast or
 * trigger a follow-up request. Face authentication spans two events: onShowFaceAuth stores the
 * LiveBean and onAuthResultSuccess later reads it, so their order matters.
 */
package com.jaldavia.home;

import com.jaldavia.mobile.CommonAction;
import com.jaldavia.mobile.ui.web.LiveBean;
import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.gift.GiftEvent;
import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.HomeRoomContant;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.api.user.bean.TaskData;
import com.jaldavia.service.api.user.task.TaskEvent;
import com.jaldavia.ui.mvp.BasePresenter;
import com.netease.nim.uikit.CustomPushContentProvider;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_core.auth.AuthEvent;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.auth.OldLoginEvent;
import com.pelridor.xchat_core.common.CommonEvent;
import com.pelridor.xchat_core.friend.FriendEvent;
import com.pelridor.xchat_core.gift.OldGiftEvent;
import com.pelridor.xchat_core.im.login.ImLoginEvent;
import com.pelridor.xchat_core.im.message.IIMMessageCore;
import com.pelridor.xchat_core.im.message.ImMessageEvent;
import com.pelridor.xchat_core.praise.PraiseEvent;
import com.pelridor.xchat_core.user.CoreUserEvent;
import com.pelridor.xchat_core.user.VersionsCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.coremanager.IAppInfoCore;
import com.pelridor.xchat_framework.util.util.BellToast;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainPresenter extends BasePresenter<IMainView> {

    /**
     * Identity data from the last face-auth prompt. It stays null until onShowFaceAuth gets a
     * non-null bean and is never cleared here, so later auth results reuse it.
     */
    private LiveBean mLiveBean;

    /**
     * The teen-mode flag lives in the home manager; this presenter keeps no copy of it.
     */
    public boolean getIsTeenager() {
        return CoreManager.getCore(IHomeService.class).getHomeMgr().isTeenager();
    }

    public void setIsTeenager(boolean isTeenager) {
        CoreManager.getCore(IHomeService.class).getHomeMgr().setTeenager(isTeenager);
    }

    /**
     * Enter and leave both use the id from HomeRoomContant, so they act on the same square room.
     */
    public void enterSquareRoom() {
        CoreManager.getCore(IHomeService.class).getHomeMgr().enterRoom(HomeRoomContant.getSquareRoomId());
    }

    public void leaveSquareRoom() {
        CoreManager.getCore(IHomeService.class).getHomeMgr().leaveRoom(HomeRoomContant.getSquareRoomId());
    }

    /**
     * Leaves whatever room the room service holds, unlike leaveSquareRoom, which names the square
     * room by id.
     */
    public void leaveRoom() {
        CoreManager.getCore(IRoomService.class).getRoomBasicMgr().leaveRoom();
    }

    public void requestInviteData() {
        CoreManager.getCore(IUserService.class).getMgr().queryInviteList(true);
    }

    public void requestTaskData() {
        CoreManager.getCore(IUserService.class).getMgr().getTaskCtrl().requestTask();
    }

    /**
     * One call starts four requests: config, version check, sensitive words and ban check. Any
     * results arrive later as events, not as return values.
     */
    public void checkUpdate() {
        VersionsCore core = CoreManager.getCore(VersionsCore.class);
        core.getConfig();
        core.checkVersion();
        core.requestSensitiveWord();
        CoreManager.getCore(IAppInfoCore.class).checkBanned();
    }

    public void requestRoomInfo() {
        CoreManager.getCore(IRoomService.class).getRoomBasicMgr().requestRoomInfo();
    }

    public void requestTeenager() {
        CoreManager.getCore(IHomeService.class).getHomeMgr().queryTeenager();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestInfoSuccess(RoomEvent.OnRequestInfoSuccess success) {
        // The view may be detached by the time the event arrives, so it is checked before each
        // use.
        if (getView() == null) return;

        getView().showCreateRoom(success.getSucceeded());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionFailed(PraiseEvent.OnAttentionFailed event) {
        BellToast.show(event.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCommonMessage(BellsCommonEvent.CommonMessage message) {
        BellToast.show(message.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionSuccess(PraiseEvent.OnAttentionSuccess success) {
        // Toasts only when the event reports a follow and isCheckAttention is false; every other
        // case shows nothing.
        if (success.isAttention()) {
            if (!success.isCheckAttention()) BellToast.show("已关注");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMemberKicked(CommonEvent.OnMemberKicked kicked) {
        if (getView() == null) return;

        L.debug(TAG, "onMemberKicked msg: %s", kicked.getMsg());
        // Only kicks aimed at the current uid reach the view; others are just logged.
        if (kicked.getPlayerId() == CoreManager.getCore(IAuthCore.class).getCurrentUid()) {
            getView().showKickedMessage(kicked.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionCancel(PraiseEvent.OnAttentionCancel event) {
        BellToast.show("已取消关注");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedRecharge(GiftEvent.OnNeedRecharge event) {
        if (getView() == null) return;

        getView().showRechargeDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddBlackSuccess(FriendEvent.OnDoBlackSuccess success) {
        if (success.isAdd())
            BellToast.show("已拉黑");
        else
            BellToast.show("已取消拉黑");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedAuth(RoomEvent.OnNeedAuth onNeedAuth) {
        if (getView() == null) return;

        getView().showAuthMessage(onNeedAuth.getAuthReason());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(OldLoginEvent.OnLogout logout) {
        if (getView() == null) return;

        getView().exitToLogin();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorExitRoom(AuthEvent.OnErrorExitRoom event) {
        // The toast is shown even with no view attached; only the redirect to login needs the
        // view.
        BellToast.show(event.getErrorMsg());
        if (getView() == null) return;

        getView().exitToLogin();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKicout(ImLoginEvent.OnKicout event) {
        // Same order as the handler above: toast first, then leave for login only if a view
        // exists.
        BellToast.show("您已被踢下线，若非正常行为，请及时修改密码");
        if (getView() == null) return;

        getView().exitToLogin();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowGuideDialog(CommonAction.OnShowGuideDialog event) {
        L.info(TAG, "onRecommendSuccess: ");
        if (getView() == null) return;

        getView().showGuideDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecommendSuccess(UserEvent.OnRecommendSuccess success) {
        L.info(TAG, "onRecommendSuccess: ");
        if (getView() == null) return;

        getView().showRecommendList(success.getRecommends());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInviteSuccess(UserEvent.OnInviteSuccess inviteSuccess) {
        if (getView() == null) return;

        // The invite list reaches the view only when isInviteSent is true; otherwise the result is
        // dropped.
        if (inviteSuccess.isInviteSent()) {
            getView().showInviteList(inviteSuccess.getInvites());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectSuccess(ConnectEvent.OnConnectSuccess onConnectSuccess) {
        if (getView() == null) return;

        // The square room is entered before the view hears of the connection, and only when a view
        // is attached.
        enterSquareRoom();

        getView().onConnected();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowRedPoint(ImMessageEvent.OnImMsgCountChange event) {
        if (getView() == null) return;

        // The event carries nothing used here; the unread count is queried again from the IM
        // message core on each change.
        int count = CoreManager.getCore(IIMMessageCore.class).queryUnreadMsg();
        getView().showUnreadMsgCount(count);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendGiftMessage(OldGiftEvent.OnSendGiftMessage message) {
        // Only moment gift messages are sent from here; others are ignored.
        if (message.isMoment()) {
            // Push text must be set before sendMessage so it goes out with the message; false is
            // the NIM resend flag, meaning a fresh send.
            attachPushContent(message.getImMessage());
            NIMClient.getService(MsgService.class).sendMessage(message.getImMessage(), false);
        }
    }

    /**
     * Copies push text and payload from the UI kit's provider onto the message. With no provider
     * registered the message is sent unchanged.
     */
    private void attachPushContent(IMMessage message) {
        CustomPushContentProvider customConfig = NimUIKit.getCustomPushContentProvider();
        if (customConfig != null) {
            String content = customConfig.getPushContent(message);
            Map<String, Object> payload = customConfig.getPushPayload(message);
            message.setPushContent(content);
            message.setPushPayload(payload);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckUpdateSuccess(CoreUserEvent.OnCheckUpdateSuccess success) {
        if (getView() == null) return;

        getView().showUpdateDialog(success.getBean());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowYoungDialog(CommonAction.OnShowYoungDialog event) {
        if (getView() == null) return;

        getView().showYoungDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowCreateRoom(RoomEvent.OnShowCreateRoom onShowCreateRoom) {
        if (getView() == null) return;

        // Always passes false, whereas onRequestInfoSuccess forwards the event's own flag.
        getView().showCreateRoom(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestInfoFailed(RoomEvent.OnRequestInfoFailed onRequestInfoFailed) {
        if (getView() == null) return;

        // Unlike the logout-style handlers, the error toast here is skipped too when no view is
        // attached.
        BellToast.show(onRequestInfoFailed.getErrorMessage());
        getView().showRequestFailed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowFaceAuth(CommonAction.OnShowFaceAuth event) {
        if (getView() == null) return;

        // A null LiveBean is ignored and leaves any earlier mLiveBean in place.
        if (event.getLiveBean() != null) {
            mLiveBean = event.getLiveBean();
            getView().showFaceAuth(event.getLiveBean().getName(), event.getLiveBean().getIdCarNumber());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthResultSuccess(AuthEvent.OnAuthResultSuccess onAuthResultSuccess) {
        // This needs onShowFaceAuth to have run first. Without stored identity it sends
        // OnAuthResultFailed instead, the event type onAuthResultFailed below subscribes to.
        if (mLiveBean != null) {
            CoreManager.getCore(IUserService.class).getMgr().submitFaceAuth(
                    mLiveBean.getName(), mLiveBean.getIdCarNumber(), onAuthResultSuccess.getResult());
        } else {
            CoreUtils.send(new AuthEvent.OnAuthResultFailed());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFaceAuthResult(UserEvent.OnFaceAuthResult result) {
        if (result.isPassed()) {
            BellToast.show("实名认证成功");
            // On a pass, the current user's info is requested again from the user service.
            CoreManager.getCore(IUserService.class).getMgr().requestUserInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        } else {
            BellToast.show("实名认证失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthResultFailed(AuthEvent.OnAuthResultFailed event) {
        BellToast.show("实名认证失败");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTaskSuccess(TaskEvent.OnGetTaskSuccess success) {
        if (getView() == null) return;

        TaskData taskData = success.getTaskData();
        // Task data reaches the view only while isDaySign is false; once it is true the event has
        // no visible effect.
        if (!taskData.isDaySign()) {
            getView().showTaskData(taskData);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetConfigSuccess(CoreUserEvent.OnGetConfigSuccess success) {
        if (getView() == null) return;

        getView().onConfigLoaded();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryInRoomuccess(UserEvent.OnQueryInRoomSuccess success) {
        if (getView() == null) return;

        getView().showRoomId(success.getRoomId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTeenagerTypeSuccess(HomeEvent.GetTeenagerTypeSuccess success) {
        if (getView() == null) return;

        // Boolean.valueOf turns the event's teen-mode value into the Boolean that showTeenagerMode
        // takes.
        getView().showTeenagerMode(Boolean.valueOf(success.getTeenager()));
    }

}
