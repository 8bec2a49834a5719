/*
 * Enters, leaves and shares a room by sending IM requests and HTTP reports, and keeps six
 * sub-controllers in step with one worker handler and one shared RoomSession. enterRoom runs on
 * the worker handler. It leaves any current room and then sends an enter model. The reply either
 * fills the session and passes the parsed room data to every controller through dispatchIM, or
 * goes to retryEnterRoom, which picks a retry, a UI prompt or a failure event. doLeaveRoom resets
 * the controllers and the session and stops the one-minute statistics timer. setRoomSession must
 * be called before enterRoom can do anything; until then enterRoom logs an error and returns.
 */
package com.jaldavia.service.impl.room;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.jaldavia.core.im.IMModelFactory;
import com.jaldavia.core.im.IMProCallBack;
import com.jaldavia.core.im.IMReportBean;
import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.app.IAppService;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.info.ChairPlayer;
import com.jaldavia.service.api.room.info.RoomIMInfo;
import com.jaldavia.service.api.room.info.RoomInfo;
import com.jaldavia.service.api.room.manager.IChairCtrl;
import com.jaldavia.service.api.room.manager.IEntranceCtrl;
import com.jaldavia.service.api.room.manager.IPkCtrl;
import com.jaldavia.service.api.room.manager.IRoomBasicMgr;
import com.jaldavia.service.api.room.manager.ISettingCtrl;
import com.jaldavia.service.api.room.manager.ITalkCtrl;
import com.jaldavia.service.api.room.manager.IUserListCtrl;
import com.jaldavia.service.api.room.session.RoomTicket;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.impl.R;
import com.jaldavia.service.impl.ServiceConstant;
import com.jaldavia.service.impl.connect.ConnectManager;
import com.jaldavia.service.impl.room.basicmgr.BaseCtrl;
import com.jaldavia.service.impl.room.basicmgr.EntranceCtrl;
import com.jaldavia.service.impl.room.basicmgr.PkCtrl;
import com.jaldavia.service.impl.room.basicmgr.SettingCtrl;
import com.jaldavia.service.impl.room.basicmgr.TalkCtrl;
import com.jaldavia.service.impl.room.basicmgr.UserListCtrl;
import com.jaldavia.service.impl.room.basicmgr.chair.ChairCtrl;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.EasyTimer;
import com.dalvenix.core.util.Json;
import com.dalvenix.core.util.JsonParserUtil;
import com.dalvenix.core.util.WorkerHandler;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.common.CommonEvent;
import com.pelridor.xchat_core.im.custom.bean.RoomMessage;
import com.pelridor.xchat_core.im.custom.bean.RoomTipAttachment;
import com.pelridor.xchat_core.initial.InitModel;
import com.pelridor.xchat_core.redpacket.bean.ShareRedBagInfo;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;
import com.pelridor.xchat_framework.util.util.ChannelUtil;
import com.pelridor.xchat_framework.util.util.JavaUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class RoomBasicMgr implements IRoomBasicMgr {

    private static String TAG = "RoomBasicMgr";

    private WorkerHandler handler;
    private RoomSession roomSession;
    private Platform platform;

    /**
     * Runs reportRoomStatistics once a minute. startStatTimer starts it after a successful entry,
     * and doLeaveRoom stops it.
     */
    private EasyTimer statTimer = new EasyTimer();

    /**
     * Holds the six controllers in construction order. initHandler, setRoomSession,
     * onEnterRoomSuccess and doLeaveRoom all loop over this list, so a new controller must be
     * added here to get the handler, the session, room data and resets.
     */
    private List<BaseCtrl> ctrls = new ArrayList<>();

    private RoomPush push;

    private TalkCtrl talkCtrl;
    private ChairCtrl chairCtrl;
    private EntranceCtrl entranceCtrl;

    private SettingCtrl settingCtrl;

    private UserListCtrl userListCtrl;
    private PkCtrl pkCtrl;


    /**
     * The controllers are created and added to ctrls before initHandler runs, so its loop reaches
     * each one. The session stays null until setRoomSession is called after construction.
     */
    public RoomBasicMgr(WorkerHandler handler) {
        CoreUtils.register(this);
        push = new RoomPush();
        talkCtrl = new TalkCtrl();
        chairCtrl = new ChairCtrl();
        entranceCtrl = new EntranceCtrl();
        settingCtrl = new SettingCtrl();
        userListCtrl = new UserListCtrl();
        pkCtrl = new PkCtrl();
        ctrls.add(talkCtrl);
        ctrls.add(chairCtrl);
        ctrls.add(entranceCtrl);
        ctrls.add(settingCtrl);
        ctrls.add(userListCtrl);
        ctrls.add(pkCtrl);
        initHandler(handler);
    }

    /**
     * RoomService also calls this after restarting the crashed worker thread, to hand the new
     * handler to push and the controllers. Each call runs push.startListen again on the new
     * handler.
     */
    void initHandler(WorkerHandler handler) {
        this.handler = handler;
        push.setHandler(handler);
        push.startListen();
        for (BaseCtrl ctrl : ctrls) {
            ctrl.setHandler(handler);
        }
    }

    /**
     * One session object is shared by this manager, push and every controller, so state written
     * here, for example in setRoomSuccessData, is seen by all of them.
     */
    public void setRoomSession(RoomSession session) {
        this.roomSession = session;
        push.setRoomSession(session);
        for (BaseCtrl ctrl : ctrls) {
            ctrl.setSession(session);
        }
    }

    @Override
    public void enterRoom(final RoomTicket ticket) {
        // Running on the worker thread puts each enter in order with other handler tasks, such as
        // the rejoin posted by onConnectSuccess.
        handler.execute(new Runnable() {
            @Override
            public void run() {
                if (roomSession == null) {
                    L.error(TAG, "mRoomSession is null.");
                    return;
                }

                // A rejoin enters with the session's stored ticket rather than the argument, so
                // the room id and password kept from the first entry are reused.
                if (ticket.isRejoin()) {
                    L.info(TAG, "enterRoom isRejoin");
                    doEnterRoom(roomSession.getRoomTicket());
                } else {
                    // When the session is already in a room whose owner uid equals the ticket's
                    // room uid, only a success event is sent and no IM request goes out. For
                    // example, when in the room owned by 42, enterRoom for 42 just signals
                    // success, while enterRoom for 43 leaves first and then enters.
                    if (roomSession.getEnterInfo().isEnterRoom()
                            && roomSession.getRoomInfo().getUid() == ticket.getRoomUid()) {
                        L.info(TAG, "enterRoom same room, roomId: %d", ticket.getRoomUid());
                        CoreUtils.send(new RoomEvent.OnEnterRoomSuccess());
                    } else {
                        // The leave runs before setTicket, so the session reset inside doLeaveRoom
                        // happens before the new ticket is stored.
                        doLeaveRoom();
                        L.info(TAG, "enterRoom, roomId: %d", ticket.getRoomUid());
                        roomSession.setTicket(ticket);
                        doEnterRoom(ticket);
                    }
                }
            }
        });
    }

    @Override
    public void submitPassword(String pwd) {
        // Runs on the caller's thread, not through the handler. It needs a session and a stored
        // ticket, normally left by an earlier enter that ended in the password prompt.
        RoomTicket ticket = roomSession.getRoomTicket();
        ticket.setPassword(pwd);
        doEnterRoom(ticket);
    }

    /**
     * Takes the room uid and password from the argument but reads the rejoin flag from the
     * session's ticket. The reply comes back through IMProCallBack and ends in either
     * onEnterRoomSuccess or retryEnterRoom.
     */
    private void doEnterRoom(final RoomTicket ticket) {
        L.info(TAG, "doEnterRoom. roomId: %d, reconnect: %b",
                ticket.getRoomUid(),
                roomSession.getRoomTicket().isRejoin());

        ConnectManager.getInstance().send(IMModelFactory.getInstance().createEnterRoomModel(
                ticket.getRoomUid(),
                roomSession.getRoomTicket().isRejoin(),
                3,
                ticket.getPassword()),
                new IMProCallBack() {
                    @Override
                    public void onReport(IMReportBean imData) {
                        IMReportBean.ReportData data = imData.getReportData();
                        // A report with a nonzero errno is treated as a failure and takes the same
                        // retry path as a transport error in onError.
                        if (data.errno != 0) {
                            retryEnterRoom(data.errno, data.errmsg);
                        } else {
                            onEnterRoomSuccess(data.data);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        retryEnterRoom(errorCode, errorMessage);
                    }
                }
        );
    }

    /**
     * Chooses a reaction by error code. Code -1 retries once after 600 ms while the retry count is
     * positive, and zeroes the count first. For example, with a count of 1 the first -1 schedules
     * a retry and a second -1 falls through to onEnterRoomFailed(-1, ...). The other listed codes
     * only set enter-info flags or send UI events, with no failure report. Any other code ends in
     * onEnterRoomFailed.
     */
    private void retryEnterRoom(int errorCode, String errorMessage) {
        L.info(TAG, "retryEnterRoom errorCode: %d, errorMsg: %s",
                errorCode, errorMessage);
        if (errorCode == -1 && roomSession.getEnterInfo().getRetryCount() > 0) {
            roomSession.getEnterInfo().setRetryCount(0);
            // The delayed task reads the session's ticket when it runs, so a ticket replaced
            // within the 600 ms is the one that gets used.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    doEnterRoom(roomSession.getRoomTicket());
                }
            }, 600);
        } else if (errorCode == 100205) {
            // Only the server message is shown. No flag changes and no failure event is sent.
            CoreUtils.send(new BellsCommonEvent.CommonMessage(errorMessage));
        } else if (errorCode == 100203
                || errorCode == 40001) {
            // Both codes mark that the room needs creating and ask the UI to show the create-room
            // prompt.
            roomSession.getEnterInfo().setNeedCreate(true);
            CoreUtils.send(new RoomEvent.OnShowCreateRoom());
        } else if (errorCode == 100206) {
            // Marks that a password is needed. The UI prompt leads back in through submitPassword.
            roomSession.getEnterInfo().setIsNeedPwd(true);
            CoreUtils.send(new RoomEvent.OnShowPwdDialog());
        } else {
            onEnterRoomFailed(errorCode, errorMessage);
        }
    }

    /**
     * Parses the reply into RoomIMInfo, writes the session state, and then gives every controller
     * the same info before success is announced. Any exception on the way becomes
     * onEnterRoomFailed with code -1101. If it is thrown after setRoomSuccessData has set the
     * entered flag, that method sends the analytics report but no failure event.
     */
    private void onEnterRoomSuccess(Json data) {
        try {
            L.debug(TAG, "doEnterRoom success data: %s", data);
            RoomIMInfo info = JsonParserUtil.parse(data.toString(), RoomIMInfo.class);
            setRoomSuccessData(data, info);

            for (BaseCtrl ctrl : ctrls) {
                ctrl.dispatchIM(info);
            }

            L.info(TAG, "onEnterRoomSuccess uid: " + roomSession.getRoomInfo().getUid()
                    + ", roomId: " + roomSession.getRoomInfo().getRoomId());
            // The owner's details are fetched asynchronously. The roomOwner fields, which
            // shareRoom reads, keep their old values until the response arrives.
            requestRoomOwnerInfo(roomSession.getRoomInfo().getUid());
            // Reconnect rejoins skip this, so the room-in report is posted only for fresh entries.
            if (!roomSession.getEnterInfo().isRejoin()) {
                reportUserRoomIn(roomSession.getRoomInfo().getUid());
            }

            CoreUtils.send(new RoomEvent.OnEnterRoomSuccess());
            CoreUtils.send(new CommonEvent.OnEnterRoomSuccess(roomSession.getChairsInfo().isSelfOnChair()));
            // startStatTimer returns early when the timer is already running, so repeated
            // successes such as rejoins don't start a second timer.
            startStatTimer();
            reportEnterRoom(true, null);
        } catch (Exception e) {
            CoreUtils.crashIfDebug(e, "onSuccessPro exception");
            L.info(TAG, "onSuccessPro exception: ", e);
            onEnterRoomFailed(-1101, e.getMessage());
        }
    }

    /**
     * Sends the "enterroom" analytics event. fail_reason is added only when reason is non-null,
     * and success calls pass null.
     */
    private void reportEnterRoom(boolean success, String reason) {
        Map<String, String> params = new HashMap<>();
        params.put("channel_ID", ChannelUtil.getChannel(ServiceConstant.getContext()));
        params.put("room_ID", roomSession.getRoomInfo().getRoomId() + "");
        params.put("room_type", roomSession.getRoomInfo().getTagId() + "");
        params.put("is_success", success + "");
        if (reason != null) {
            params.put("fail_reason", reason);
        }
        CoreManager.getCore(IAppService.class).sensorsDataTrack("enterroom", params);
    }

    /**
     * First resets the current user's seat state to off-chair and not banned. It then scans the
     * queue for the first seat whose member account, as a long, equals the current uid. For
     * example, if that seat's mic state is 1, the user is marked banned and speaking is switched
     * off. Seats without a member are skipped.
     */
    private void setRoomSuccessData(Json data, RoomIMInfo info) {
        roomSession.getRoomTicket().setRoomId(info.getRoomInfo().getRoomId());
        L.info(TAG, "setRoomSuccessData roomId: " + info.getRoomInfo().getRoomId());
        roomSession.setRoom(info.getRoomInfo());
        roomSession.getEnterInfo().setIsEnterRoom(true);
        roomSession.getChairsInfo().setChairBeans(info.getQueueList());

        roomSession.getMaster().setRoomOwner( info.getRoomInfo().getUid());
        roomSession.getMaster().setIsOnChair(false);
        roomSession.getMaster().setBanSpeak(false);
        for (ChairPlayer player : info.getQueueList()) {
            IMChatRoomMember member = player.getRoomQueue().getMember();
            if (member == null) {
                continue;
            }
            if (JavaUtil.toLong(member.getAccount()) == CoreManager.getCore(IAuthCore.class).getCurrentUid()) {
                roomSession.getMaster().setIsOnChair(true);
                boolean banSpeak = player.getRoomQueue().getMicInfo().getMicState() == 1;
                roomSession.getMaster().setBanSpeak(banSpeak);
                if (banSpeak) {
                    roomSession.getMaster().setIsSpeakOnOff(false);
                }
                break;
            }
        }

        // The chat member is parsed in its own try, so a bad "member" field is only logged and the
        // room state written above is kept.
        try {
            IMChatRoomMember member = JsonParserUtil.parse(data.getString("member"), IMChatRoomMember.class);
            roomSession.getTalk().setChatMember(member);

        } catch (Exception e) {
            CoreUtils.crashIfDebug(e, "onSuccessPro member exception");
            L.info(TAG, "onSuccessPro exception: ", e);
        }
    }

    /**
     * The stored error and the failure event are skipped when the session is already marked
     * entered, for example when a rejoin fails while still in the room. The analytics report is
     * sent in both cases.
     */
    private void onEnterRoomFailed(int errorCode, String errorMessage) {
        L.info(TAG, "onEnterRoomFailed code: %d, msg: %s", errorCode, errorMessage);

        reportEnterRoom(false, errorMessage);
        if (!roomSession.getEnterInfo().isEnterRoom()) {
            roomSession.getEnterInfo().setErrorCode(errorCode);
            roomSession.getEnterInfo().setErrorMessage(errorMessage);
            CoreUtils.send(new RoomEvent.OnEnterRoomFailed(errorCode, errorMessage));
        }
    }

    /**
     * Queries room info with the current uid as both uid and visitorUid. On success the event
     * carries whether data was non-null. Codes 2511, 2508 and 2507 go to OnNeedAuth, and every
     * other failure goes to OnRequestInfoFailed.
     */
    @Override
    public void requestRoomInfo() {
        Map<String, String> param = CommonParamUtil.getDefaultParam();
        param.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
        param.put("visitorUid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
        RetrofitManager.getInstance().doGetRequest(UriProvider.getRoomInfo(), param, new RetrofitManager.MyCallBack<ServiceResult<RoomInfo>>() {
            @Override
            public void onResponse(ServiceResult<RoomInfo> response) {

                if (response.isSuccess()) {
                    CoreUtils.send(new RoomEvent.OnRequestInfoSuccess(response.getData() != null));
                } else {
                    L.error(TAG, "onResponse failed code: %d, error: %s errorMsg: %s",
                            response.getCode(), response.getError(), response.getErrorMessage());
                    if (response.getCode() == 2511 || response.getCode() == 2508 || response.getCode() == 2507) {
                        CoreUtils.send(new RoomEvent.OnNeedAuth(response.getErrorMessage()));
                    } else {
                        CoreUtils.send(new RoomEvent.OnRequestInfoFailed(response.getErrorMessage()));
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                L.error(TAG, "onError: ", e);
                CoreUtils.send(new RoomEvent.OnRequestInfoFailed("系统繁忙，请稍后再试"));
            }
        });
    }

    @Override
    public void leaveRoom() {
        L.info(TAG, "leaveRoom");
        doLeaveRoom();
    }

    /**
     * When no room is entered, no exit request is sent, but the controllers and session are still
     * reset and both leave events still fire. enterRoom depends on this before every fresh entry.
     * The exit callback only logs, so local state is cleared without waiting for the server.
     */
    private void doLeaveRoom() {
        L.info(TAG, "doLeaveRoom");
        if (roomSession == null) {
            L.info(TAG, "doLeaveRoom mRoomSession is null");
            return;
        }

        if (roomSession.getEnterInfo().isEnterRoom()) {
            ConnectManager.getInstance().exitRoom(roomSession.getRoomInfo().getRoomId(), new IMProCallBack() {
                @Override
                public void onReport(IMReportBean imData) {
                    L.info(TAG, "doLeaveRoom onSuccessPro");
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    L.info(TAG, "doLeaveRoom onError errorCode: %d, errorMsg: %s",
                            errorCode, errorMessage);
                }
            });
        }

        // dispatchInit runs while the session still holds the old room's data, before
        // roomSession.reset().
        for (BaseCtrl ctrl : ctrls) {
            ctrl.dispatchInit();
        }

        roomSession.reset();
        reportUserRoomOut();
        CoreUtils.send(new RoomEvent.OnRoomLeave());
        CoreUtils.send(new CommonEvent.OnRoomLeave());
        statTimer.stop();
    }

    private void startStatTimer() {
        if (statTimer.isRunning()) {
            return;
        }
        // 1 × 1000 × 60 = 60,000 ms, so the task runs once a minute.
        statTimer.setInterval(1 * 1000 * 60);
        statTimer.setTask(new Runnable() {
            @Override
            public void run() {
                reportRoomStatistics();
            }
        });
        statTimer.start();
    }

    private void reportRoomStatistics() {
        // No report is posted unless the session holds a positive room id.
        if (roomSession.getRoomInfo().getRoomId() <= 0) {
            return;
        }
        Map<String, String> param = CommonParamUtil.getDefaultParam();
        param.put("roomId", "" + roomSession.getRoomInfo().getRoomId());
        param.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        param.put("time", "" + System.currentTimeMillis());
        RetrofitManager.getInstance().doPostRequest(UriProvider.roomStatistics(), param, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                L.debug(TAG, "basicusersRecord onResponse: ");
                if (response != null) {
                    response.isSuccess();
                }
            }

            @Override
            public void onError(Exception e) {
                L.error(TAG, "requestRoomOwnerInfo onError: ", e);
            }
        });
    }

    /**
     * After an IM reconnect, if the session is still marked entered, the room is entered again on
     * the worker thread as a rejoin with the stored room password. The rejoin flag on the ticket
     * makes doEnterRoom send a rejoin model. The flag on enter info makes onEnterRoomSuccess skip
     * the room-in report. When not in a room, nothing happens.
     */
    @Subscribe
    public void onConnectSuccess(ConnectEvent.OnConnectSuccess reConnectSuccess) {
        handler.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        if (roomSession != null) {
                            if (roomSession.getEnterInfo().isEnterRoom()) {
                                L.info(TAG, "OnConnectSuccess");
                                RoomTicket ticket = roomSession.getRoomTicket();
                                ticket.setIsRejoin(true);
                                ticket.setPassword(roomSession.getRoomInfo().getRoomPwd());
                                roomSession.getEnterInfo().setIsRejoin(true);//标记已经进入过房间
                                doEnterRoom(ticket);
                            }
                        }
                    }
                }
        );
    }

    /**
     * Copies the owner's nick, uid and avatar into roomOwner. A failed response, a null response
     * or empty data leaves those fields unchanged.
     */
    private void requestRoomOwnerInfo(long queryUid) {
        Map<String, String> param = CommonParamUtil.getDefaultParam();
        param.put("queryUid", String.valueOf(queryUid));
        param.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        RetrofitManager.getInstance().doGetRequest(UriProvider.getUserInfo(), param, new RetrofitManager.MyCallBack<ServiceResult<UserInfo>>() {
            @Override
            public void onResponse(ServiceResult<UserInfo> response) {
                if (response != null && response.isSuccess()) {
                    UserInfo userInfo = response.getData();
                    if (userInfo != null) {
                        roomSession.getRoomOwner().setName(userInfo.getNick());
                        roomSession.getRoomOwner().setUid(userInfo.getUid());
                        roomSession.getRoomOwner().setUrl(userInfo.getAvatar());
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                L.error(TAG, "requestRoomOwnerInfo onError: ", e);
            }
        });
    }

    /**
     * No callback is given, so the result is never checked.
     */
    private void reportUserRoomIn(long roomUid) {
        Map<String, String> param = CommonParamUtil.getDefaultParam();
        param.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        param.put("roomUid", "" + roomUid);
        RetrofitManager.getInstance().doPostRequest(UriProvider.userRoomIn(), param, null);
    }

    /**
     * Posted on every doLeaveRoom, including when no room was entered.
     */
    private void reportUserRoomOut() {
        Map<String, String> params = InitModel.getDefaultParam();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        RetrofitManager.getInstance().doPostRequest(UriProvider.userRoomOut(), params, null);
    }

    @Override
    public void shareRoom(Platform platform) {
        this.platform = platform;
        L.debug(TAG, "shareRoom name: %s", platform.getName());
        Platform.ShareParams sp = new Platform.ShareParams();
        if (roomSession != null) {

            sp.setText(roomSession.getRoomOwner().getName() + "带你走进Ta的直播间，星河电台，这里有最性感的声线");
            sp.setTitle("星河电台，与喜欢的声音不期而遇!");
            sp.setImageUrl(roomSession.getRoomInfo().getAvatar());
            sp.setSite(ServiceConstant.getContext().getString(R.string.share_room_site));

            String uid = String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid());
            String roomUid = String.valueOf(roomSession.getRoomTicket().getRoomUid());

            // Each query value goes through encodeParam; the numeric uid is appended as is. For
            // example, a title "A B" becomes "A+B" in the URL.
            String url = UriProvider.IM_SERVER_URL + "/frontend/share.html?uid=" + uid
                    + "&title=" + encodeParam(roomSession.getRoomInfo().getTitle())
                    + "&nickName=" + encodeParam(roomSession.getRoomOwner().getName())
                    + "&nickID=" + encodeParam(roomSession.getRoomInfo().getErbanNo())
                    + "&avatar=" + encodeParam(roomSession.getRoomInfo().getAvatar());
            sp.setSiteUrl(url);
            sp.setTitleUrl(url);
            sp.setUrl(url);

            sp.setShareType(4);
        }

        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                L.debug(TAG, "onComplete: i = " + i);
                shareRoomReport();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                L.debug(TAG, "onError: ", throwable);
                CoreUtils.send(new BellsCommonEvent.CommonMessage("分享失败，请稍后再试"));
            }

            @Override
            public void onCancel(Platform platform, int i) {
                L.debug(TAG, "onCancel: i = " + i);
            }
        });
        platform.share(sp);
    }

    /**
     * String.valueOf turns null into the text "null" before encoding. The catch returns the raw
     * text, but UTF-8 is a charset every Java runtime must support.
     */
    private static String encodeParam(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * OnUpdateShareItem is sent only for the first successful share in a session, because isShare
     * is checked before it is set. A tip message is then built from the current user's uid and
     * nick and the room id, and passed to talkCtrl.sendMessage.
     */
    @Override
    public void shareRoomReport() {
        L.debug(TAG, "shareRoomReport: ");
        if (roomSession == null) {
            L.error(TAG, "onFansNotified mRoomSession is null.");
            return;
        }
        Map<String, String> param = CommonParamUtil.getDefaultParam();
        param.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        param.put("roomId", "" + roomSession.getRoomInfo().getRoomId());
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        RetrofitManager.getInstance().doPostRequest(UriProvider.getShareRoom(), param, new RetrofitManager.MyCallBack<ServiceResult<ShareRedBagInfo>>() {
            @Override
            public void onResponse(ServiceResult<ShareRedBagInfo> response) {
                if (response.isSuccess()) {
                    if (!roomSession.getEnterInfo().isIsShare()) {
                        CoreUtils.send(new RoomEvent.OnUpdateShareItem());
                    }
                    CoreUtils.send(new BellsCommonEvent.CommonMessage("分享成功"));
                    roomSession.getEnterInfo().setIsShare(true);
                    RoomMessage message = new RoomMessage();

                    RoomTipAttachment attachment = new RoomTipAttachment(2, 21);
                    attachment.setUid(CoreManager.getCore(IUserService.class).getProfile().getUserInfo().getUid());
                    attachment.setNick(CoreManager.getCore(IUserService.class).getProfile().getUserInfo().getNick());
                    message.setRoom_id(String.valueOf(roomSession.getRoomInfo().getRoomId()));
                    message.setAttachment(attachment);
                    talkCtrl.sendMessage(message);
                } else {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getErrorMessage()));
                }
            }

            @Override
            public void onError(Exception e) {
                CoreUtils.send(new BellsCommonEvent.CommonMessage("分享失败，请稍后再试"));
                L.error(TAG, "onError: ", e);
            }
        });
    }

    /**
     * Each accessor returns the single controller created in the constructor. ctrls is never
     * changed after construction, so these objects stay the same for the manager's lifetime.
     */
    @Override
    public ITalkCtrl getTalkCtrl() {
        return talkCtrl;
    }

    @Override
    public IChairCtrl getChairCtrl() {
        return chairCtrl;
    }

    @Override
    public IEntranceCtrl getEntranceCtrl() {
        return entranceCtrl;
    }

    @Override
    public ISettingCtrl getSettingCtrl() {
        return settingCtrl;
    }

    @Override
    public IUserListCtrl getUserListCtrl() {
        // Returns the same object as getUserListCtrlImpl, which gives callers the concrete
        // UserListCtrl type.
        return getUserListCtrlImpl();
    }

    public UserListCtrl getUserListCtrlImpl() {
        return userListCtrl;
    }

    @Override
    public IPkCtrl getPkCtrl() {
        return pkCtrl;
    }

}
