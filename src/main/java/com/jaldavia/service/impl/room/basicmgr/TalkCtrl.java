/*
 * Keeps the chat list for the current room and fills it from IM and event-bus traffic. Entering a
 * room through dispatchIM seeds the list with a notice and, when the room has play info, a rule
 * message. dispatchInit clears the list and the per-room flags. Incoming chat, queue, PK and
 * common messages all go through appendMessage, which caps the list at 500 and announces each
 * addition with an OnRoomShowTalkMessage event. Outgoing text goes through ConnectManager, and the
 * server's errno becomes either an auth-request event or a plain message event.
 */
package com.jaldavia.service.impl.room.basicmgr;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.jaldavia.core.im.IMCallBack;
import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.info.RoomIMInfo;
import com.jaldavia.service.api.room.manager.ITalkCtrl;
import com.jaldavia.service.impl.ServiceConstant;
import com.jaldavia.service.impl.connect.ConnectManager;
import com.galrano.JniUtils;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Json;
import com.dalvenix.core.util.WorkerHandler;
import com.pelridor.xchat_core.im.custom.bean.RoomMessage;
import com.pelridor.xchat_core.im.custom.bean.RoomRuleAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomTipAttachment;
import com.pelridor.xchat_core.praise.PraiseEvent;
import com.pelridor.xchat_core.room.talk.RoomTalkEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;

public class TalkCtrl extends BaseCtrl implements ITalkCtrl {
    private String logTag = "TalkCtrl";
    /**
     * roomEntered lets dispatchIM seed the default messages only once per room. attentionChecked
     * separates the first owner attention result from later ones. resetState clears both.
     */
    private boolean roomEntered, attentionChecked;

    /**
     * A copy-on-write list, so callers of getMessages can iterate while event handlers append.
     * Each write copies the backing array, and appendMessage keeps it at no more than 500 entries.
     */
    private List<RoomMessage> messages = new CopyOnWriteArrayList<>();

    public TalkCtrl() {
        CoreUtils.register(this);
    }

    @Override
    public void setHandler(WorkerHandler handler) {
        super.setHandler(handler);
        // Once the handler is installed, JniUtils.getEk is called with the service context; its
        // return value is not kept.
        JniUtils.getEk(ServiceConstant.getContext());
        L.info(logTag, "TalkCtrl ek loaded");
    }

    private RoomMessage createNoticeMessage() {
        RoomMessage roomMessage = new RoomMessage();
        // A new instance with talk type 9 and fixed notice text is built on each room entry, and
        // it always becomes entry 0 of the list.
        roomMessage.setTalkType(9);
        roomMessage.setContent("系统通知：蓝鲸聊天倡导绿色平台,对房间语音、公屏文字、头像图片等信息进行在线巡查。给力严禁传播色情、低俗、淫秽、暴力等不良信息。如巡查发现房间传播任何违法、违规行为都将进行封停帐号等处罚措施。请所有用户遵守好法律法规，保证平台内容绿色健康，请自觉维护好良好向上的网络环境。");
        return roomMessage;
    }

    private RoomMessage createRuleMessage() {
        // The rule text comes from the room's play info. A null or empty value returns null, so
        // addDefaultMessages leaves out the rule entry.
        String play = getSession().getRoomInfo().getPlayInfo();
        if (TextUtils.isEmpty(play))
            return null;
        RoomMessage roomMessage = new RoomMessage();
        RoomRuleAttachment attachment = new RoomRuleAttachment(4, 4);
        roomMessage.setTalkType(1007);
        attachment.setRule(play);
        attachment.setTime(System.currentTimeMillis());
        roomMessage.setAttachment(attachment);
        return roomMessage;
    }

    /**
     * Builds the tip that onAttentionSuccess appends for later owner results. The share flag is
     * set to false and the time to now.
     */
    private RoomMessage createShareTipMessage() {
        RoomMessage roomMessage = new RoomMessage();
        RoomTipAttachment attachment = new RoomTipAttachment(2, 17);
        roomMessage.setTalkType(1007);
        attachment.setShare(false);
        attachment.setTime(System.currentTimeMillis());
        roomMessage.setAttachment(attachment);
        return roomMessage;
    }

    @Override
    public void dispatchIM(RoomIMInfo msg) {
        super.dispatchIM(msg);
        L.info(logTag, "onEnterRoomSuccess");
        // Repeated dispatchIM calls within one room leave the list alone; only dispatchInit,
        // through resetState, re-arms this.
        if (!roomEntered) {
            roomEntered = true;
            addDefaultMessages();
        }
    }

    @Override
    public void dispatchInit() {
        super.dispatchInit();
        L.info(logTag, "onLeaveRoom");
        resetState();
    }

    private void resetState() {
        L.info(logTag, "reset");
        roomEntered = false;
        messages.clear();
        attentionChecked = false;
    }

    private void addDefaultMessages() {
        // Clearing first keeps the notice at index 0 and the optional rule at index 1. These
        // entries send no per-message show event, only the single OnAddDefaultMessageFinish at the
        // end.
        messages.clear();
        messages.add(0, createNoticeMessage());
        RoomMessage roomMessage = createRuleMessage();
        if (roomMessage != null)
            messages.add(1, roomMessage);
        CoreUtils.send(new RoomTalkEvent.OnAddDefaultMessageFinish());
    }

    @Subscribe
    public void onTalkMessageAccept(RoomTalkEvent.OnChatMessageAccept event) {
        RoomMessage roomMessage = event.getMessage();
        if (roomMessage != null)
            appendMessage(roomMessage);
    }

    private void appendMessage(RoomMessage msg) {
        // keep at most 500 messages, dropping the oldest
        if (messages.size() >= 500)
            messages.remove(0);
        // Example: with 500 entries, index 0 is removed and the new message appended, so the size
        // stays 500 and listeners get one show event.
        messages.add(msg);
        CoreUtils.send(new RoomTalkEvent.OnRoomShowTalkMessage(msg));
    }

    @Override
    public void sendMessage(String value) {
        final long roomId = session.getRoomInfo().getRoomId();
        L.debug(logTag, "sendChat message: %s, roomId: %d", value, roomId);
        // The text is wrapped in a RoomMessage for this room with route sendTextReport. The
        // callback reports the outcome only through dispatchError.
        RoomMessage roomMessage = new RoomMessage(String.valueOf(roomId), value);
        roomMessage.setRoute("sendTextReport");
        ConnectManager.getInstance().sendMessage(String.valueOf(roomId), roomMessage, new IMCallBack() {
            @Override
            public void onSuccess(String data) {
                L.debug(logTag, "onSuccess data: %s", data);
                try {
                    // On success the res_data string is parsed a second time as Json, and its
                    // errno and errmsg go to dispatchError whatever their values. A parse failure
                    // is only logged.
                    String value = JSONObject.parseObject(data).getString("res_data");
                    Json json = new Json(value);
                    int errno = json.getIntValue("errno");
                    String errmsg = json.getStr("errmsg");
                    dispatchError(errno, errmsg);
                } catch (Exception e) {
                    L.error(logTag, "onSuccess: ", e);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                L.info(logTag, "sendChat errorCode: %d, errorMsg: %s", errorCode, errorMsg);
                dispatchError(errorCode, errorMsg);
            }
        });
    }

    private void dispatchError(int errorCode, String errorMsg) {
        switch (errorCode) {
            // these codes ask the user to authenticate
            case 2507:
            case 100409:
                CoreUtils.send(new RoomEvent.OnNeedAuth(errorMsg));
                break;
            default:
                CoreUtils.send(new BellsCommonEvent.CommonMessage(errorMsg));
                break;
        }
    }

    @Subscribe
    public void onRoomQueueMsg(ConnectEvent.OnRoomQueueMsg event) {
        // Only queue messages whose attachment's second field is 153 to 156 reach the chat list;
        // other values are dropped.
        int type = event.getMessage().getAttachment().getSecond();
        switch (type) {
            case 154:
            case 153:
            case 155:
            case 156:
                appendMessage(event.getMessage());
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onPkMsg(ConnectEvent.OnPkMsg event) {
        L.info(logTag, "onPkMsg");
        // Second values 1 to 3 are retagged with talk type 1007, appended, and re-sent as a
        // RoomEvent.OnPkMsg; all other values are ignored.
        int type = event.getMessage().getAttachment().getSecond();
        switch (type) {
            case 1:
            case 2:
            case 3:
                event.getMessage().setTalkType(1007);
                appendMessage(event.getMessage());
                CoreUtils.send(new RoomEvent.OnPkMsg(event.getMessage()));
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onCommonMsg(ConnectEvent.OnCommonMsg event) {
        L.debug(logTag, "onBeastMsg");
        // Every common message is retagged 1007 and appended with no filtering.
        event.getMessage().setTalkType(1007);
        appendMessage(event.getMessage());
    }

    @Override
    public void sendMessage(RoomMessage message) {
        // The custom message is sent to the current room. Both outcomes are only logged, so
        // callers get no event either way.
        ConnectManager.getInstance().sendCustomMessage(String.valueOf(session.getRoomInfo().getRoomId()), message, new IMCallBack() {
            @Override
            public void onSuccess(String data) {
                L.debug(logTag, "onSuccess: data: %s", data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                L.info(logTag, "onError: errorCode = %d, errorMsg = %s", errorCode, errorMsg);
            }
        });
    }

    @Override
    public void addMessage(RoomMessage message) {
        appendMessage(message);
    }

    @Override
    public List<RoomMessage> getMessages() {
        // Returns the live list, not a copy. Changes made by callers alter this controller's
        // state, and iteration sees a snapshot.
        return messages;
    }

    @Subscribe
    public void onAttentionSuccess(PraiseEvent.OnAttentionSuccess event) {
        L.debug(logTag, "onAttentionSuccess uid: %d", event.getUid());
        // Results whose uid fails isOwner are ignored. The first passing result after entry adds a
        // tip with attention set to false when isAttention is false. Later results add the share
        // tip when isAttention is true and isCheckAttention is false. attentionChecked is set
        // after either branch.
        if (!isOwner(event.getUid()))
            return;
        if (!attentionChecked) {
            if (!event.isAttention()) {
                RoomMessage roomMessage = new RoomMessage();
                RoomTipAttachment attachment = new RoomTipAttachment(2, 18);
                roomMessage.setTalkType(1007);
                attachment.setAttention(false);
                attachment.setTime(System.currentTimeMillis());
                roomMessage.setAttachment(attachment);
                appendMessage(roomMessage);
            }
        } else if (event.isAttention() && !event.isCheckAttention()) {
            appendMessage(createShareTipMessage());
        }
        attentionChecked = true;
    }
}
