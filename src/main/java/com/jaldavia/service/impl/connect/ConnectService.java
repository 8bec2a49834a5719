/*
 * Receives server pushes from the IM socket and turns each one into an application event. It also
 * offers thin wrappers for connecting, disconnecting and joining or leaving rooms. onStart
 * installs an InPush instance as the notice listener of the ConnectManager singleton and registers
 * the service on the event bus, and a later login-success event calls connectImSocket.
 * InPush.onNotice reads each push's route and req_data and builds a RoomMessage. It then either
 * decodes the custom attachment and switches on its first and second numbers, or hands req_data to
 * a per-route handler, and each branch ends by posting an event through CoreUtils.send or calling
 * another core.
 */
package com.jaldavia.service.impl.connect;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.jaldavia.core.connect.SocketManager;
import com.jaldavia.core.im.IMCallBack;
import com.jaldavia.core.im.IMModelFactory;
import com.jaldavia.core.im.IMProCallBack;
import com.jaldavia.service.api.connect.ChairEvent;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.connect.IConnectSvr;
import com.jaldavia.service.api.connect.PlayerEvent;
import com.jaldavia.service.api.prize.bean.lottery.LotteryPushInfo;
import com.jaldavia.service.api.room.RoomEvent;
import com.google.gson.Gson;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Json;
import com.dalvenix.core.util.JsonParserUtil;
import com.pelridor.xchat_core.auth.AuthEvent;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.auth.OldLoginEvent;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.common.CommonEvent;
import com.pelridor.xchat_core.im.custom.bean.AttentionAttachment;
import com.pelridor.xchat_core.im.custom.bean.BroadcastAttachment;
import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachParser;
import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomMessage;
import com.pelridor.xchat_core.im.custom.bean.message.BroadcastBean;
import com.pelridor.xchat_core.room.face.IFaceCore;
import com.pelridor.xchat_core.room.talk.RoomTalkEvent;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Every socket operation goes through the ConnectManager singleton; this class holds only the
 * static TAG and keeps no connection state of its own.
 */
public class ConnectService extends AbstractBaseCore implements IConnectSvr {
    public static String TAG = "ConnectService";

    @Override
    protected void onStart() {
        super.onStart();
        Log.i(TAG, "ConnectService onStart");
        // The listener is set before registering on the event bus, so by the time a login-success
        // event can trigger connectImSocket, incoming notices already reach InPush.
        ConnectManager.getInstance().setNoticeListener(new InPush());
        CoreUtils.register(this);
    }

    /**
     * Has no fields: a fresh Gson and RoomMessage are built for each notice, so nothing carries
     * over from one push to the next.
     */
    public static class InPush implements SocketManager.IMNoticeMsgListener {

        @Override
        public void onNotice(Json json) {
            L.debug(TAG, "onNotice json: %s", json);
            if (json == null) return;
            String route = json.getStr("route");
            L.info(TAG, "onNotice route = " + route);
            Json reqData = json.getJson("req_data");
            // A push needs both a non-empty route and a req_data object; anything else is dropped
            // after logging.
            if (TextUtils.isEmpty(route) || reqData == null) return;
            RoomMessage roomMessage = new RoomMessage();
            Gson gson = new Gson();
            IMChatRoomMember imChatRoomMember = null;
            // Here the optional member field is read as a JSON string; a malformed value is logged
            // and the message continues without a member rather than being dropped.
            try {
                String member = reqData.getStr("member");
                if (!TextUtils.isEmpty(member)) {
                    imChatRoomMember = gson.fromJson(member, IMChatRoomMember.class);
                }
            } catch (Exception e) {
                L.error(TAG, "onNotice: ", e);
            }
            if (imChatRoomMember != null) {
                roomMessage.setImChatRoomMember(imChatRoomMember);
            }
            roomMessage.setRoute(route);
            // These four routes carry a custom attachment; the last is compared case-sensitively
            // while the other three ignore case.
            if ("sendMessageReport".equalsIgnoreCase(route)
                    || "sendPublicMsgNotice".equalsIgnoreCase(route)
                    || "sendConfessionWallMsgNotice".equalsIgnoreCase(route)
                    || "sendMakeFriendsSquareMsgNotice".equals(route)) {
                String custom = reqData.getStr("custom");
                IMCustomAttachment attachment = IMCustomAttachParser.parse(custom);
                // If the custom string does not parse into an attachment, nothing is dispatched
                // for this push.
                if (attachment == null) return;
                L.info(TAG, "onNotice: first: %d, second: %d", attachment.getFirst(), attachment.getSecond());
                roomMessage.setAttachment(attachment);
                int first = attachment.getFirst();
                // Dispatch keys on the attachment's first number, and some cases filter further on
                // second; first values not listed fall to default and are ignored.
                switch (first) {
                    case 2:
                        // Only second 21 is forwarded, tagged with talk type 1007, to the chat
                        // accept event; any other second under first 2 is dropped.
                        if (attachment.getSecond() == 21) {
                            roomMessage.setTalkType(1007);
                            CoreUtils.send(new RoomTalkEvent.OnChatMessageAccept(roomMessage));
                        }
                        break;
                    case 3:
                        CoreUtils.send(new ConnectEvent.OnGiftMultiMsg(roomMessage));
                        break;
                    case 8:
                        dispatchRoomQueueMessage(roomMessage);
                        break;
                    case 9:
                        // IFaceCore takes a list, so the single message is tagged with talk type
                        // 1005 and wrapped in a one-element list.
                        ArrayList<RoomMessage> roomMessages = new ArrayList<>();
                        roomMessages.add(roomMessage);
                        roomMessage.setTalkType(1005);
                        CoreManager.getCore(IFaceCore.class).onReceiveRoomMessages(roomMessages);
                        break;
                    case 14:
                        CoreUtils.send(new ConnectEvent.OnGiftAllMsg(roomMessage));
                        break;
                    case 19:
                        CoreUtils.send(new ConnectEvent.OnPkMsg(roomMessage));
                        break;
                    case 33:
                        // 房间魅力值变更通知
                        if (attachment.getSecond() == 1) {
                            CoreUtils.send(new RoomEvent.OnCharmChange(roomMessage));
                        }
                        break;
                    case 36:
                        CoreUtils.send(new ConnectEvent.OnGiftBoxMsg(roomMessage));
                        break;
                    case 37:
                        CoreUtils.send(new ConnectEvent.OnGiftAllBoxMsg(roomMessage));
                        break;
                    case 38:
                        CoreUtils.send(new ConnectEvent.OnGiftMagic(roomMessage));
                        break;
                    case 39:
                        CoreUtils.send(new ConnectEvent.OnWishMsg(roomMessage));
                        break;
                    case 40:
                        CoreUtils.send(new ConnectEvent.OnCountdown(roomMessage));
                        break;
                    case 42:
                        // 亲密好友
                        CoreUtils.send(new ConnectEvent.OnIntimateFriend(roomMessage));
                        break;
                    case 43:
                        CoreUtils.send(new ConnectEvent.OnIntimateBreathe(roomMessage));
                        break;
                    // For second 1 or 2 the attachment is cast to BroadcastAttachment, so the
                    // parser must return that type for those values; any other second goes out as
                    // a square message instead.
                    case 45: {
                        int second = attachment.getSecond();
                        if (second != 1 && second != 2) {
                            CoreUtils.send(new ConnectEvent.OnSquareMsg(roomMessage));
                            break;
                        }
                        BroadcastAttachment broadcastAttachment = (BroadcastAttachment) attachment;
                        BroadcastBean broadcastBean = broadcastAttachment.getBean();
                        // Second 1 sets the bean's head flag to true and second 2 sets it to
                        // false; the bean is then attached to the message before posting.
                        if (second == 1) {
                            broadcastBean.setHead(true);
                        } else {
                            broadcastBean.setHead(false);
                        }
                        roomMessage.setBroadcastBean(broadcastBean);
                        CoreUtils.send(new ConnectEvent.OnBroadcastMsg(roomMessage));
                        break;
                    }
                    case 46:
                        CoreUtils.send(new ConnectEvent.OnHomeNewUserMsg(roomMessage));
                        break;
                    case 47:
                        // Forwarded only when the attachment's uid equals the logged-in user's
                        // uid. The shared attachment's first and second are rewritten to 2 and 18
                        // and the talk type set to 1007, so subscribers receive it through the
                        // same chat event as case 2.
                        if (attachment instanceof AttentionAttachment) {
                            if (((AttentionAttachment) attachment).getUid() == CoreManager.getCore(IAuthCore.class).getCurrentUid()) {
                                attachment.setFirst(2);
                                attachment.setSecond(18);
                                roomMessage.setTalkType(1007);
                                CoreUtils.send(new RoomTalkEvent.OnChatMessageAccept(roomMessage));
                            }
                        }
                        break;
                    case 48:
                        CoreUtils.send(new ConnectEvent.OnCallBoxMsg(roomMessage));
                        break;
                    case 50:
                        // Talk type 1011 is set on the message before it goes out on the same chat
                        // accept event used by cases 2 and 47.
                        roomMessage.setTalkType(1011);
                        CoreUtils.send(new RoomTalkEvent.OnChatMessageAccept(roomMessage));
                        break;
                    case 51:
                        CoreUtils.send(new ConnectEvent.OnTravelGiftMsg(roomMessage));
                        break;
                    default:
                        break;
                }
            } else if ("sendTextReport".equalsIgnoreCase(route)) {
                //prevent unusable imChatRoomMember
                handleTextReport(roomMessage, reqData);
            } else if ("chatRoomMemberIn".equalsIgnoreCase(route)) {
                handlePlayerChange(roomMessage, reqData);
            } else if ("chatRoomMemberExit".equalsIgnoreCase(route)) {
                handlePlayerExit(reqData);
            } else if ("QueueMemberUpdateNotice".equalsIgnoreCase(route)) {
                handleQueueMemberUpdate(reqData);
            } else if ("ChatRoomMemberKicked".equalsIgnoreCase(route)) {
                handleMemberKicked(reqData);
            } else if ("QueueMicUpdateNotice".equalsIgnoreCase(route)) {
                handleQueueMicUpdate(reqData);
            } else if ("ChatRoomInfoUpdated".equalsIgnoreCase(route)) {
                handleRoomInfoUpdated(reqData);
            } else if ("ChatRoomMemberBlackAdd".equalsIgnoreCase(route)) {
                handleBlackAdd(reqData);
            } else if ("ChatRoomMemberBlackRemove".equalsIgnoreCase(route)) {
                handleBlackRemove(reqData);
            } else if ("ChatRoomManagerAdd".equalsIgnoreCase(route)) {
                handleManagerAdd(reqData);
            } else if ("ChatRoomManagerRemove".equalsIgnoreCase(route)) {
                handleManagerRemove(reqData);
            } else if ("kickoff".equalsIgnoreCase(route)) {
                // A kickoff push reuses the login-error exit path, so its req_data is read for an
                // errmsg to put in the exit event.
                exitOnError(reqData);
            } else if ("reconnectChatRoomMemberIn".equalsIgnoreCase(route)) {
                handleReconnectMemberIn(reqData);
            } else if ("turntableMessageRouting".equals(route)) {//幸运礼物转盘消息
                // The custom string is a JSON object whose data field holds a JSON list. Only the
                // first decoded entry is posted, an empty list posts nothing, and any exception
                // during parsing ends the push with no event.
                try {
                    String custom = reqData.getStr("custom");
                    String data = JSON.parseObject(custom).getString("data");
                    List<LotteryPushInfo> list = JsonParserUtil.fromJsonList(data, LotteryPushInfo.class);
                    if (list.size() > 0) {
                        CoreUtils.send(new ConnectEvent.OnLotteryMsg(list.get(0)));
                    }
                    L.debug(TAG, "custom = " + custom);
                    L.debug(TAG, "data = " + data);
                } catch (Exception e) {

                }
            }
        }

        @Override
        public void onDisConnection(boolean isCloseSelf) {
            // Disconnects are only logged here; no event is posted and no reconnect is started.
            L.info(TAG, "onDisConnection isCloseSelf: %b", isCloseSelf);
        }

        @Override
        public void onLoginError(int errCode, String errMsg) {
            L.info(TAG, "onLoginError err_code: %d, reason: %s", errCode, errMsg);
            // For codes 100100 and 100101 a Json with errno and errmsg is built so exitOnError can
            // read errmsg from it. The connect-error event below is still sent afterwards: code
            // 100101 posts OnErrorExitRoom, disconnects, then posts OnConnectError(100101,
            // errMsg), while any other code posts only OnConnectError.
            if (errCode == 100100 || errCode == 100101) {
                Json json = new Json();
                json.putInt("errno", errCode);
                json.putStr("errmsg", errMsg);
                exitOnError(json);
            }
            CoreUtils.send(new ConnectEvent.OnConnectError(errCode, errMsg));
            // connect error返回出去
        }

        /**
         * Posts the exit-room event with the message text, then disconnects; kickoff pushes and
         * the two login codes above both end here.
         */
        private void exitOnError(Json json) {
            CoreUtils.send(new AuthEvent.OnErrorExitRoom(json.getStr("errmsg")));
            ConnectManager.getInstance().disconnect();
        }

        /**
         * Splits first-8 attachments by second: 153 through 158 go out as common messages, and
         * every other value as room-queue messages. For example, second 155 posts OnCommonMsg,
         * while 152 or 159 posts OnRoomQueueMsg.
         */
        private void dispatchRoomQueueMessage(RoomMessage roomMessage) {
            if (roomMessage.getAttachment().getSecond() != 154
                    && roomMessage.getAttachment().getSecond() != 153
                    && roomMessage.getAttachment().getSecond() != 155
                    && roomMessage.getAttachment().getSecond() != 156
                    && roomMessage.getAttachment().getSecond() != 157
                    && roomMessage.getAttachment().getSecond() != 158
            ) {
                CoreUtils.send(new ConnectEvent.OnRoomQueueMsg(roomMessage));
            } else {
                CoreUtils.send(new ConnectEvent.OnCommonMsg(roomMessage));
            }
        }

        /**
         * Unlike onNotice, this reads member as a nested JSON object and turns it back into text
         * for Gson. A missing member makes toString throw on null, which the catch also handles,
         * so a text message without a parsable sender is dropped. Accepted messages get talk type
         * 2 and the content field.
         */
        private void handleTextReport(RoomMessage roomMessage, Json reqData) {
            Gson gson = new Gson();
            IMChatRoomMember imChatRoomMember;
            try {
                imChatRoomMember = gson.fromJson(reqData.getJson("member").toString(), IMChatRoomMember.class);
            } catch (Exception e) {
                e.printStackTrace();
                imChatRoomMember = null;
            }
            if (imChatRoomMember == null) {
                return;
            }
            roomMessage.setImChatRoomMember(imChatRoomMember);
            roomMessage.setContent(reqData.getStr("content"));
            roomMessage.setTalkType(2);
            CoreUtils.send(new RoomTalkEvent.OnChatMessageAccept(roomMessage));
        }

        private void handlePlayerExit(Json reqData) {
            // The uid is kept as a string; an empty uid posts nothing, and online_num is forwarded
            // alongside it.
            String account = reqData.getStr("uid");
            int online_num = reqData.getIntValue("online_num");
            if (!TextUtils.isEmpty(account)) {//房员退房
                CoreUtils.send(new ConnectEvent.OnPlayerExitRoom(account, online_num));///房员退房
            }
        }

        /**
         * 接收队列信息更新消息处理
         *
         * @param reqData
         */
        private void handleQueueMemberUpdate(Json reqData) {
            if (reqData == null) {
                return;
            }
            // The whole req_data is passed on unchanged, so mic subscribers do their own parsing.
            CoreUtils.send(new ChairEvent.OnUpdateMic(reqData));
        }

        private void handlePlayerChange(RoomMessage roomMessage, Json reqData) {
            if (reqData == null) {
                return;
            }
            // Entry pushes carry both the prepared RoomMessage, which may already hold the parsed
            // member, and the raw req_data.
            CoreUtils.send(new PlayerEvent.OnPlayerChange(roomMessage, reqData));///房员进房
        }

        private void handleReconnectMemberIn(Json reqData) {
            if (reqData == null) {
                return;
            }
            CoreUtils.send(new PlayerEvent.OnReconnectPlayerChange(reqData));///房员更新
        }

        private void handleMemberKicked(Json reqData) {
            // reqData is non-null here because onNotice returns early otherwise; the kicked uid
            // and reason text are pulled out and posted.
            long member_uid = reqData.getLongValue("uid");
            String reason_msg = reqData.getStr("reason_msg");
            CoreUtils.send(new CommonEvent.OnMemberKicked(member_uid, reason_msg));
        }

        private void handleQueueMicUpdate(Json reqData) {
            // This and the handlers below forward req_data unchanged inside an event, leaving
            // parsing to subscribers.
            CoreUtils.send(new ChairEvent.OnUpdateMicState(reqData));
        }

        private void handleRoomInfoUpdated(Json reqData) {
            CoreUtils.send(new ConnectEvent.RoomInfoUpdate(reqData));
        }

        private void handleManagerAdd(Json reqData) {
            CoreUtils.send(new ChairEvent.OnAddAdmin(reqData));
        }

        private void handleManagerRemove(Json reqData) {
            CoreUtils.send(new ChairEvent.OnRemoveAdmin(reqData));
        }

        private void handleBlackAdd(Json reqData) {
            CoreUtils.send(new ChairEvent.OnAddBlack(reqData));
        }

        private void handleBlackRemove(Json reqData) {
            CoreUtils.send(new ChairEvent.OnRemoveBlack(reqData));
        }
    }

    public void connectImSocket() {
        L.info(TAG, "connectImSocket ");
        // A call while a connection is open or still being set up only logs, so repeated
        // login-success events do not start a second connect.
        if (ConnectManager.getInstance().isConnected() || ConnectManager.getInstance().isConnecting()) {
            L.info(TAG, "ConnectManager isConnected");
            return;
        }
        ConnectManager.getInstance().connect();
    }

    @Override
    public void enterChatHallMessage(final String content, IMCallBack callBack) {
        ConnectManager.getInstance().enterChatHallMessage(content, callBack);
    }

    public void exitPublicRoom(long roomId, IMProCallBack callBack) {
        ConnectManager.getInstance().exitPublicRoom(roomId, callBack);
    }

    @Override
    public void sendSquareMessage(String content, RoomMessage msg, IMProCallBack callBack) {
        ConnectManager.getInstance().sendSquareMessage(content, msg, callBack);
    }

    @Override
    public void enterSquareRoom(long roomId, IMCallBack callBack) {
        // Wraps room_id in a request with route enterMakeFriendsSquareRoom built by
        // IMModelFactory, then hands it and the callback to ConnectManager.
        Json reqData = new Json();
        reqData.putLong("room_id", roomId);
        Json data = IMModelFactory.getInstance().createRequest("enterMakeFriendsSquareRoom", reqData);
        ConnectManager.getInstance().sendRequest(data, callBack);
    }

    @Override
    public void exitSquareRoom(long roomId, IMCallBack callBack) {
        // Same as enterSquareRoom except for the route name exitMakeFriendsSquareRoom.
        Json reqData = new Json();
        reqData.putLong("room_id", roomId);
        Json data = IMModelFactory.getInstance().createRequest("exitMakeFriendsSquareRoom", reqData);
        ConnectManager.getInstance().sendRequest(data, callBack);
    }

    @Override
    public void destroySocket() {
        L.info(TAG, "destroySocket");
        // Same disconnect call that exitOnError makes, but without posting an exit-room event.
        ConnectManager.getInstance().disconnect();
    }

    @Override
    public boolean isConnected() {
        return ConnectManager.getInstance().isConnected();
    }

    /**
     * Receives events only after CoreUtils.register in onStart; it starts the IM socket, which
     * connectImSocket skips if a connection is already up or in progress.
     */
    @Subscribe
    //登录成功后连接IM socket
    public void LoginSuccess(OldLoginEvent.OnLoginSuccess success) {
        L.info(TAG, "OnUpdateInfoSuccess");
        connectImSocket();
    }
}
