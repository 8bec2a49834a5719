/*
 * Manages the seats of a room: outgoing seat actions and incoming seat updates. The outgoing
 * actions are sit, leave, invite, kick, lock, close mic, mute and countdown. Actions go out either
 * as IM calls and room messages through ConnectManager, or as HTTP requests through
 * RetrofitManager. Their results are mostly only logged. State changes arrive as subscribed
 * events, which update the shared seat data in session.getChairsInfo() and the local user's flags
 * in session.getMaster(). The handlers then tell the owned RoomAudioCtrl and post RoomEvent
 * notifications so listeners can redraw. Invites and kicks take two steps: one client sends a
 * room-queue message, and only the client whose uid it names acts on it in onRoomQueueMsg.
 */
package com.jaldavia.service.impl.room.basicmgr.chair;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;

import com.alibaba.fastjson.JSONObject;
import com.jaldavia.core.im.IMCallBack;
import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.app.IAppService;
import com.jaldavia.service.api.connect.ChairEvent;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.bean.ChairTime;
import com.jaldavia.service.api.room.info.ChairPlayer;
import com.jaldavia.service.api.room.manager.IChairCtrl;
import com.jaldavia.service.impl.ServiceConstant;
import com.jaldavia.service.impl.connect.ConnectManager;
import com.jaldavia.service.impl.room.basicmgr.BaseCtrl;
import com.google.gson.Gson;
import com.galrano.JniUtils;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Json;
import com.dalvenix.core.util.JsonParserUtil;
import com.dalvenix.core.util.WorkerHandler;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomCharmInfo;
import com.pelridor.xchat_core.bean.attachmsg.RoomQueueMsgAttachment;
import com.pelridor.xchat_core.common.CommonEvent;
import com.pelridor.xchat_core.im.custom.bean.CountdownAttachment;
import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomCharmAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomMessage;
import com.pelridor.xchat_core.im.intimate.IntimateBreathe;
import com.pelridor.xchat_core.im.intimate.IntimateBreatheAttachment;
import com.pelridor.xchat_core.im.intimate.IntimateMicAttachment;
import com.pelridor.xchat_core.im.intimate.IntimateMicInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;
import com.pelridor.xchat_framework.util.util.JavaUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 麦位动作的实现类
 */
public class ChairCtrl extends BaseCtrl implements IChairCtrl {

    private String logTag = ChairCtrl.class.getSimpleName();
    /**
     * Child controller that receives the audio side of seat changes. It is created and registered
     * with the base class in the constructor, then called from setSpeakOnOff, muteVoice,
     * onUpdateMic and onUpdateMicState.
     */
    private RoomAudioCtrl roomAudioCtrl;

    public ChairCtrl() {
        roomAudioCtrl = new RoomAudioCtrl();
        registerCtrl(roomAudioCtrl);
    }

    @Override
    public void setHandler(WorkerHandler handler) {
        super.setHandler(handler);
        L.info(logTag, "ChairCtrl setHandler");
    }

    /**
     * Sits playerId at position in the current session room. On a reply it unwraps the result and
     * checks it for an auth demand. Only a zero errno or a transport error is tracked.
     */
    @Override
    public void upMic(long playerId, int position) {
        L.info(logTag, "sitChair: playerId: %d, position: %d", playerId, position);
        ConnectManager.getInstance().sitChair(String.valueOf(session.getRoomInfo().getRoomId()), position, playerId, new IMCallBack() {
            @Override
            public void onSuccess(String data) {
                L.debug(logTag, "sitChair onSuccess: %s", data);
                try {
                    // The reply is nested: the outer JSON holds a "res_data" string that is itself
                    // JSON with errno and errmsg. A parse failure is caught and logged, so nothing
                    // is tracked in that case.
                    String resData = JSONObject.parseObject(data).getString("res_data");
                    Json json = new Json(resData);
                    int errno = json.getIntValue("errno");
                    String errmsg = json.getStr("errmsg");
                    showErrorTip(errno, errmsg);
                    // A nonzero errno still goes through showErrorTip above but is not tracked.
                    // Tracking uses position + 1, so seat 0 is reported as 1.
                    if (errno == 0) {
                        trackUpmc(true, null, position + 1, "" + playerId);
                    }
                } catch (Exception e) {
                    L.error(logTag, "onSuccess: ", e);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                L.info(logTag, "sitChair onError, errorCode: %d, errorMsg: %s", errorCode, errorMsg);
                // A transport failure gets the same auth check and is tracked as a failure, with
                // errorMsg as the reason.
                showErrorTip(errorCode, errorMsg);
                trackUpmc(false, errorMsg, position + 1, "" + playerId);
            }
        });
    }

    /**
     * Only codes 2507 and 100409 post OnNeedAuth carrying the server message. Every other code,
     * including 0, is just logged.
     */
    private void showErrorTip(int errorCode, String errorMsg) {
        L.info(logTag, "showErrorTip: errorCode: %d, errorMsg: %s", errorCode, errorMsg);
        if (errorCode == 2507 || errorCode == 100409) {
            // 需要身份验证
            CoreUtils.send(new RoomEvent.OnNeedAuth(errorMsg));
        }
    }

    @Override
    public void invitePlayer(long uid, int micPosition) {
        // Codes 8/81 mark an invite. onRoomQueueMsg on each receiving client checks second code 81
        // and uid, so only the invited user auto-sits at micPosition.
        RoomQueueMsgAttachment attachment = new RoomQueueMsgAttachment(8, 81);
        attachment.uid = String.valueOf(uid);
        attachment.micPosition = micPosition;
        RoomMessage message = new RoomMessage();
        message.setRoom_id(session.getRoomInfo().getRoomId() + "");
        message.setAttachment(attachment);
        ConnectManager.getInstance().sendMessage(String.valueOf(session.getRoomInfo().getRoomId()), message, new IMCallBack() {
            @Override
            public void onSuccess(String data) {
                L.debug(logTag, "inviteChair onSuccess data: %s", data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                L.info(logTag, "inviteChair onError, errorCode: %d, errorMsg: %s", errorCode, errorMsg);
            }
        });
    }

    /**
     * Uses the roomId argument rather than the session room. The outcome is only logged; the seat
     * is cleared locally only when the server pushes a type 2 update to onUpdateMic.
     */
    @Override
    public void downMic(long roomId, int position) {
        ConnectManager.getInstance().leaveChair(String.valueOf(roomId), position, new IMCallBack() {
            @Override
            public void onSuccess(String data) {
                L.debug(logTag, "leaveChair onSuccess data: %s", data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                L.info(logTag, "leaveChair onError, errorCode: %d, errorMsg: %s", errorCode, errorMsg);
            }
        });
    }

    /**
     * Two independent sends: the leaveChair request and the 8/82 message. The message goes out
     * without waiting for leaveChair's result. The named user's client posts the kick events in
     * onRoomQueueMsg.
     */
    @Override
    public void takeDownMic(long uid, long roomId, int position) {
        L.info(logTag, "kicoutChair roomId: %d, position: %d", roomId, position);
        // 先下麦，再踢掉
        downMic(roomId, position);
        RoomQueueMsgAttachment attachment = new RoomQueueMsgAttachment(8, 82);
        attachment.uid = String.valueOf(uid);
        RoomMessage message = new RoomMessage();
        message.setRoom_id(String.valueOf(roomId));
        message.setAttachment(attachment);
        ConnectManager.getInstance().sendMessage(roomId + "", message, new IMCallBack() {
            @Override
            public void onSuccess(String data) {
                L.debug(logTag, "kicoutChair onSuccess data: %s", data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                L.info(logTag, "kicoutChair onError, errorCode: %d, errorMsg: %s", errorCode, errorMsg);
            }
        });
    }

    /**
     * HTTP request identifying the room by its owner uid and the caller by uid and ticket. The
     * response is only logged.
     */
    @Override
    public void lockChair(final boolean open, int position) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("roomUid", String.valueOf(session.getRoomInfo().getUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("position", String.valueOf(position));
        // open true is sent as "1" and false as "0". setMicEnabled uses the opposite mapping for
        // its flag.
        params.put("state", String.valueOf(open ? 1 : 0));
        RetrofitManager.getInstance().request(UriProvider.getlockMicroPhone(), params, new RetrofitManager.MyCallBack<Json>() {
            @Override
            public void onResponse(Json jsonObject) {
                L.debug(logTag, "lockChair onResponse: %s", jsonObject);
            }

            @Override
            public void onError(Exception e) {
                L.info(logTag, "lockChair exception: ", e);
            }
        });
    }

    /**
     * Local only: stores the flag on the master and passes it to the audio controller, with no
     * network call.
     */
    @Override
    public void setSpeakOnOff(boolean locked) {
        session.getMaster().setIsSpeakOnOff(locked);
        roomAudioCtrl.onSpeakOnOff(locked);
    }

    /**
     * HTTP kick of a member by account from the current room. errno 0 posts
     * OnKickoutMemberSuccess. Any other errno posts OnKickoutMemberFailed with errmsg, and a
     * transport error posts it with the exception message.
     */
    @Override
    public void kickOut(long account) {
        L.info(logTag, "kicoutPlayer uid: %d", account);
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("account", String.valueOf(account));
        params.put("room_id", String.valueOf(getSession().getRoomInfo().getRoomId()));
        params.put("uid", getUidString());
        params.put("ticket", getTicket());

        RetrofitManager.getInstance().request(UriProvider.kickMember(), params, new RetrofitManager.MyCallBack<Json>() {

            @Override
            public void onResponse(Json response) {
                try {
                    int errno = response.getIntValue("errno");
                    if (errno != 0) {
                        String errorMsg = response.getStr("errmsg");
                        CoreUtils.send(new RoomEvent.OnKickoutMemberFailed(errorMsg));
                    } else {
                        CoreUtils.send(new RoomEvent.OnKickoutMemberSuccess());
                    }
                } catch (Exception e) {
                    L.error(logTag, "onResponse: ", e);
                }
            }

            @Override
            public void onError(Exception e) {
                L.info(logTag, "onError ", e);
                CoreUtils.send(new RoomEvent.OnKickoutMemberFailed(e.getMessage()));
            }
        });
    }

    @Override
    public void setMicEnabled(int position, final boolean closed) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("roomUid", String.valueOf(session.getRoomInfo().getUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("position", String.valueOf(position));
        // The flag is inverted: closed true sends state "0" and closed false sends "1".
        params.put("state", String.valueOf(closed ? 0 : 1));
        RetrofitManager.getInstance().request(UriProvider.operateMicroPhone(), params, new RetrofitManager.MyCallBack<Json>() {
            @Override
            public void onResponse(Json jsonObject) {
                L.debug(logTag, "onResponse: %s", jsonObject);
            }

            @Override
            public void onError(Exception e) {
                L.error(logTag, "onError: ", e);
            }
        });
    }

    /**
     * Linear scan of the seat list. Members with a null or empty account are skipped, and a seat
     * matches when its account string equals the uid's decimal form. Unlike findChairByUid, each
     * seat's RoomQueue is dereferenced without a null check.
     */
    @Override
    public boolean isOnChair(long uid) {
        List<ChairPlayer> chairBeans = session.getChairsInfo().getChairBeans();
        int i;
        for (i = 0; i < chairBeans.size(); i++) {
            ChairPlayer.RoomQueue roomQueue = chairBeans.get(i).getRoomQueue();
            if (roomQueue.getMember() != null && !TextUtils.isEmpty(roomQueue.getMember().getAccount())
                    && roomQueue.getMember().getAccount().equals(String.valueOf(uid))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same matching as isOnChair but returns the seat's key, not its list index. It
     * returns -2 when the account is not seated, and clearStaleCharm treats any negative result as
     * not seated.
     */
    @Override
    public int findPositionByUid(long account) {
        List<ChairPlayer> chairBeans = session.getChairsInfo().getChairBeans();
        for (int i = 0; i < chairBeans.size(); i++) {
            ChairPlayer.RoomQueue roomQueue = chairBeans.get(i).getRoomQueue();
            if (roomQueue.getMember() != null && !TextUtils.isEmpty(roomQueue.getMember().getAccount())
                    && roomQueue.getMember().getAccount().equals(String.valueOf(account))) {
                return chairBeans.get(i).getKey();
            }
        }
        return -2;
    }

    /**
     * Looks a seat up by key rather than list index and returns null when no seat has that key.
     */
    @Override
    public ChairPlayer getChairPlayer(int key) {
        List<ChairPlayer> chairBeans = session.getChairsInfo().getChairBeans();
        for (ChairPlayer chairPlayer : chairBeans) {
            if (chairPlayer.getKey() == key) {
                return chairPlayer;
            }
        }
        return null;
    }

    /**
     * Tolerates seats with a null RoomQueue or member. Objects.equals keeps a null account from
     * matching, and the method returns null when no seat holds the account.
     */
    @Override
    public ChairPlayer findChairByUid(long account) {
        List<ChairPlayer> chairBeans = session.getChairsInfo().getChairBeans();
        for (ChairPlayer chairPlayer : chairBeans) {
            if (chairPlayer.getRoomQueue() != null) {
                IMChatRoomMember member = chairPlayer.getRoomQueue().getMember();
                if (member != null && Objects.equals(String.valueOf(account), member.getAccount())) {
                    return chairPlayer;
                }
            }
        }
        return null;
    }

    @Override
    public void muteVoice(boolean isMute) {
        // Stores the mute flag on the master before telling the audio controller.
        L.info(logTag, "remoteMute isMute: %b", isMute);
        session.getMaster().setIsMuteVoice(isMute);
        // 向上麦的用户置静音
        roomAudioCtrl.onRemoteMute(isMute);
    }

    /**
     * 上麦后，管理员对用户禁麦
     */
    @Override
    public void setCountdown(int chairIndex, boolean isMute, int closeTime) {
        // Second code 1 means start when isMute is true, and 2 means stop. onCountdown starts a
        // timer only for 1 and stops it for anything else. This method starts no local timer
        // itself; a send failure only posts a generic network error message.
        CountdownAttachment attachment = new CountdownAttachment(40, isMute ? 1 : 2);
        attachment.setCountTime(closeTime);
        attachment.setPosition(chairIndex);
        RoomMessage message = new RoomMessage();
        message.setRoom_id(String.valueOf(session.getRoomInfo().getRoomId()));
        message.setAttachment(attachment);
        ConnectManager.getInstance().sendMessage(session.getRoomInfo().getRoomId() + "", message, new IMCallBack() {
            @Override
            public void onSuccess(String data) {
                L.debug(logTag, "onSuccess: data: %s", data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                L.info(logTag, "onError: errorCode = %d, errorMsg = %s", errorCode, errorMsg);
                CoreUtils.send(new BellsCommonEvent.CommonMessage("网络异常，请稍后再试"));
            }
        });
    }

    /**
     * Runs on the main thread, so setChairCountdown creates its CountDownTimer there. Attachments
     * that are not CountdownAttachment are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountdown(ConnectEvent.OnCountdown event) {
        RoomMessage message = event.getMessage();
        IMCustomAttachment messageAttachment = (IMCustomAttachment) message.getAttachment();
        if (messageAttachment instanceof CountdownAttachment) {
            CountdownAttachment attachment = (CountdownAttachment) messageAttachment;
            int countTime = attachment.getCountTime();
            int position = attachment.getPosition();
            if (attachment.getSecond() == 1) {
                // 启动倒计时
                setChairCountdown(position, true, countTime);
            } else {
                setChairCountdown(position, false, countTime);
            }
        }
    }

    /**
     * Per-seat countdown state is kept in the session's SparseArray keyed by position. When a seat
     * has no entry yet, a fresh ChairTime is used.
     */
    private void setChairCountdown(final int position, boolean isStart, int countTime) {
        ChairTime chairTime = session.getChairsInfo().getCountdown().get(position);
        if (chairTime == null) {
            chairTime = new ChairTime();
        }
        if (isStart) {
            // Cancelling any running timer first keeps at most one live timer per seat when a
            // start is repeated.
            if (chairTime.getTimer() != null) {
                chairTime.getTimer().cancel();
            }
            // countTime is in seconds and ticks come every second. For example, countTime 30 runs
            // 30000 ms, and a tick with 29400 ms left posts 29, because the division truncates.
            CountDownTimer timer = new CountDownTimer(countTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    CoreUtils.send(new RoomEvent.OnChairTimeChange(position, (int) (millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                    CoreUtils.send(new RoomEvent.OnChairTimeChange(position, 0));
                    // Re-reads the entry from the session rather than using the captured variable.
                    // If dispatchInit or a stop already ran, the entry is simply marked inactive
                    // again.
                    ChairTime chairTime = session.getChairsInfo().getCountdown().get(position);
                    if (chairTime != null) {
                        chairTime.setActive(false);
                    }
                }
            };
            timer.start();
            chairTime.setActive(true);
            chairTime.setTimer(timer);
            L.debug(logTag, "startCountdown: position = " + position);
            // Only the start branch stores the entry. A stop for a seat with no entry works on a
            // throwaway ChairTime but still posts 0 to reset the display.
            session.getChairsInfo().getCountdown().put(position, chairTime);
        } else {
            CountDownTimer timer = chairTime.getTimer();
            if (timer != null) {
                timer.cancel();
            }
            chairTime.setActive(false);
            CoreUtils.send(new RoomEvent.OnChairTimeChange(position, 0));
        }
    }

    @Subscribe
    public void onUpdateMic(ChairEvent.OnUpdateMic event) {
        Json json = event.getJson();
        int key = json.getIntValue("key");
        Json memberJson = json.getJson("value");
        Gson gson = new Gson();
        int type = json.getIntValue("type");
        switch (type) {
            case 1:
                // 上麦
                try {
                    IMChatRoomMember imChatRoomMember = gson.fromJson(memberJson.toString(), IMChatRoomMember.class);
                    // The seat must be stored before isSelfOnChair and clearStaleCharm run, since
                    // both read the updated seat list.
                    session.getChairsInfo().setChairPlayer(imChatRoomMember, key);
                    // 如果是自己，更新自己在麦上的状态
                    if (Objects.equals(imChatRoomMember.getAccount(), getUidString())) {
                        // When the new occupant is the local user, the seat's data from
                        // getChairByKey is passed to updateSelfMicState to mark the user as
                        // seated.
                        updateSelfMicState(session.getChairsInfo().getChairByKey(key));
                    }
                    roomAudioCtrl.onChairPlayerChange(session.getChairsInfo().isSelfOnChair());
                    clearStaleCharm();
                    CoreUtils.send(new RoomEvent.OnChairChange());
                    CoreUtils.send(new CommonEvent.OnSitChair());
                } catch (Exception e) {
                    // Parse failures or a missing "value" object are logged and only crash in
                    // debug builds. The seat list and events are left as they were.
                    L.info(logTag, "onUpdateMic Exception: %s", e.getMessage());
                    CoreUtils.crashIfDebug(e, "upMic exception");
                }
                break;
            case 2:
                // 下麦
                session.getChairsInfo().setChairPlayer(null, key);
                roomAudioCtrl.onChairPlayerChange(session.getChairsInfo().isSelfOnChair());
                clearStaleCharm();
                CoreUtils.send(new RoomEvent.OnChairChange());
                CoreUtils.send(new CommonEvent.OnLeaveChair(session.getChairsInfo().isSelfOnChair()));
                break;
            default:
                break;
        }
    }

    /**
     * 不在麦上的魅力值清除掉
     */
    private void clearStaleCharm() {
        try {
            Map<String, RoomCharmInfo> latestCharm = session.getChairsInfo().getLatestCharm();
            if (latestCharm != null && latestCharm.size() > 0) {
                for (Iterator<String> it = latestCharm.keySet().iterator(); it.hasNext(); ) {
                    String uid = it.next();
                    int chairIndex = findPositionByUid(Long.valueOf(uid));
                    if (chairIndex < 0) {
                        it.remove();
                    }
                }
            }
        } catch (Exception e) {
            CoreUtils.crashIfDebug(e, "checkCharmValue exception");
        }
    }

    @Subscribe
    public void onExitRoom(ConnectEvent.OnPlayerExitRoom event) {
        // 房主断开了，及时显示
        if (isOwner(JavaUtil.str2long(event.getAccount()))) {
            session.getChairsInfo().getOwnerBean().getRoomQueue().setMember(null);
            CoreUtils.send(new RoomEvent.OnOwnerLeave());
        }
    }

    @Subscribe
    public void onRoomQueueMsg(ConnectEvent.OnRoomQueueMsg event) {
        RoomMessage message = event.getMessage();
        // The attachment is cast without a type check. Only second codes 81 (invite) and 82 (kick)
        // are handled, and each only when the message's uid equals the current user's.
        RoomQueueMsgAttachment msgAttachment = (RoomQueueMsgAttachment) message.getAttachment();
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        if (msgAttachment.getSecond() == 81) {
            // 只接受自己的邀请
            if (Objects.equals(msgAttachment.uid, String.valueOf(currentUid))) {
                acceptInviteSit(msgAttachment.micPosition, currentUid);
            }
        } else if (msgAttachment.getSecond() == 82) {
            if (Objects.equals(msgAttachment.uid, String.valueOf(currentUid))) {
                CoreUtils.send(new RoomEvent.OnChairKicout());
                CoreUtils.send(new CommonEvent.OnChairKicout());
            }
        }
    }

    /**
     * Sits the invited user and posts OnInviteChair on success. Unlike upMic, it does no auth
     * check or tracking, and a failure is only logged.
     */
    private void acceptInviteSit(int position, long uid) {
        ConnectManager.getInstance().sitChair(String.valueOf(session.getRoomInfo().getRoomId()), position, uid, new IMCallBack() {
            @Override
            public void onSuccess(String data) {
                L.debug(logTag, "sitChair onSuccess data: %s", data);
                CoreUtils.send(new RoomEvent.OnInviteChair());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                L.info(logTag, "sitChair onError, errorCode: %d, errorMsg: %s", errorCode, errorMsg);
            }
        });
    }

    @Subscribe
    public void onCharmMsg(RoomEvent.OnCharmChange event) {
        RoomMessage message = event.getMessage();
        RoomCharmAttachment messageAttachment = (RoomCharmAttachment) message.getAttachment();
        session.getChairsInfo().setLatestCharm(messageAttachment.getLatestCharm());
        CoreUtils.send(new RoomEvent.OnChairChange());
    }

    /**
     * 麦位的是否闭麦，是否锁麦，是否禁止说话
     */
    @Subscribe
    public void onUpdateMicState(ChairEvent.OnUpdateMicState event) {
        // An empty mic_info, an unparsable value or an unknown key all return early, with no
        // change and no OnChairChange event.
        String micInfoStr = event.getJson().getStr("mic_info");
        int key = event.getJson().getIntValue("key");
        if (TextUtils.isEmpty(micInfoStr)) {
            return;
        }
        ChairPlayer.RoomQueue.MicInfo micInfo = JsonParserUtil.fromJson(micInfoStr,
                ChairPlayer.RoomQueue.MicInfo.class);
        if (micInfo == null) {
            return;
        }
        // 更新bean
        ChairPlayer chairBean = getChairPlayer(key);
        if (chairBean == null) {
            return;
        }
        // Mic info is stored even on an empty seat. The self state and audio mute are updated only
        // when someone is seated, and a micState of 1 means that member is muted.
        chairBean.getRoomQueue().setMicInfo(micInfo);
        if (chairBean.getRoomQueue().getMember() != null) {
            // 对应麦位才更新自己的麦状态
            if (Objects.equals(chairBean.getRoomQueue().getMember().getAccount(), getUidString())) {
                updateSelfMicState(micInfo);
            }
            roomAudioCtrl.onChairMute(micInfo.getMicState() == 1, JavaUtil.str2long
                    (chairBean.getRoomQueue().getMember().getAccount()));
        }
        CoreUtils.send(new RoomEvent.OnChairChange());
    }

    /**
     * Non-null info marks the local user as seated, with speech banned when micState is 1. Null
     * marks them off the seat and also clears the ban and the speak toggle.
     */
    private void updateSelfMicState(ChairPlayer.RoomQueue.MicInfo micInfo) {
        L.info(logTag, "isSelfOperator micInfo: %s", micInfo);
        // 是否在麦上
        if (micInfo != null) {
            session.getMaster().setIsOnChair(true);
            session.getMaster().setBanSpeak(micInfo.getMicState() == 1);
        } else {
            session.getMaster().setIsOnChair(false);
            session.getMaster().setBanSpeak(false);
            session.getMaster().setIsSpeakOnOff(false);
        }
    }

    /**
     * Only second code 4 is handled: it is cast to IntimateMicAttachment and its info is re-posted
     * as OnIntimateSitChair. Other codes are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntimateFriend(ConnectEvent.OnIntimateFriend event) {
        IMCustomAttachment messageAttachment = (IMCustomAttachment) event.getMessage().getAttachment();
        if (messageAttachment.getSecond() == 4) {
            IntimateMicAttachment attachment = (IntimateMicAttachment) messageAttachment;
            IntimateMicInfo info = attachment.getInfo();
            CoreUtils.send(new RoomEvent.OnIntimateSitChair(info));
        }
    }

    @Subscribe
    public void onIntimateBreathe(ConnectEvent.OnIntimateBreathe event) {
        IMCustomAttachment messageAttachment = (IMCustomAttachment) event.getMessage().getAttachment();
        // The new breathe list is stored at once. The redraw event is posted on the main thread
        // 200 ms later.
        if (messageAttachment instanceof IntimateBreatheAttachment) {
            IntimateBreatheAttachment attachment = (IntimateBreatheAttachment) messageAttachment;
            List<IntimateBreathe> list = attachment.getList();
            session.getChairsInfo().setBreatheList(list);
            CoreUtils.runInMainThreadDelay(new Runnable() {
                @Override
                public void run() {
                    // 延迟发通知
                    CoreUtils.send(new RoomEvent.OnChairChange());
                }
            }, 200);
        }
    }

    /**
     * 统计用户上麦情况
     *
     * @param success    上麦是否成功
     * @param failReason 上麦不成功的原因
     */
    private void trackUpmc(boolean success, String failReason, int position, String roomName) {
        // Builds the "upmc" analytics event with every value as a string, so is_success becomes
        // "true" or "false". fail_reason is added only when a reason is given.
        Map<String, String> params = new HashMap<>();
        params.put("room_name", roomName);
        params.put("room_ID", session.getRoomInfo().getRoomId() + "");
        params.put("upmc_location", position + "");
        params.put("is_success", success + "");
        if (failReason != null) {
            params.put("fail_reason", failReason);
        }
        CoreManager.getCore(IAppService.class).sensorsDataTrack("upmc", params);
    }

    @Override
    public void dispatchInit() {
        super.dispatchInit();
        final SparseArray<ChairTime> countdown = session.getChairsInfo().getCountdown();
        for (int i = 0; i < 8; i++) {
            ChairTime chairTime = countdown.get(i);
            if (chairTime != null && chairTime.getTimer() != null) {
                CountDownTimer timer = chairTime.getTimer();
                timer.cancel();
                chairTime.setActive(false);
                CoreUtils.send(new RoomEvent.OnChairTimeChange(i, 0));
            }
        }
    }
}
