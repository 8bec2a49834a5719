/*
 * Sends gifts to the server over HTTP and spreads each result through app events, IM messages and
 * local balance updates. Each send method builds a parameter map with the current uid and auth
 * ticket, picks an endpoint from the ticket's flags, posts it with RetrofitManager, and handles
 * the ServiceResult in an anonymous callback that maps result codes to toasts or events. Room
 * sends wrap the result in a MultiGiftAttachment and push it into the room through
 * broadcastGiftWithType and sendRoomMessage. Private and moment sends build a P2P NIM custom
 * message and hand it off as OldGiftEvent.OnSendGiftMessage. The gift box and backpack lists are
 * fetched into the IGiftSession given to the constructor.
 */
package com.jaldavia.service.impl.gift;

import android.text.TextUtils;

import com.jaldavia.core.im.IMProCallBack;
import com.jaldavia.core.im.IMReportBean;
import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.app.IAppService;
import com.jaldavia.service.api.gift.GiftEvent;
import com.jaldavia.service.api.gift.IGiftManager;
import com.jaldavia.service.api.gift.IGiftSession;
import com.jaldavia.service.api.gift.bean.GiftTicket;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.impl.connect.ConnectManager;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.gift.GiftInfo;
import com.pelridor.xchat_core.gift.GiftReceiveInfo;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.gift.IGiftCoreClient;
import com.pelridor.xchat_core.gift.MultiGiftReceiveInfo;
import com.pelridor.xchat_core.gift.OldGiftEvent;
import com.pelridor.xchat_core.gift.SendGiftInfo;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.MultiGiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomMessage;
import com.pelridor.xchat_core.im.custom.bean.nim.NimGiftAttachment;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every public method returns void and fires its request asynchronously, so results reach the rest
 * of the app only through CoreUtils.send events, IGiftCoreClient notifications, core calls such as
 * minusGold, and the session lists.
 */
public class GiftManager implements IGiftManager {
    /**
     * Holds the gift box list and the backpack (pending) list. requestGiftBoxInfo and
     * requestGiftBack clear and refill these lists in place, so anyone holding the lists sees the
     * new contents without getting a new reference.
     */
    private IGiftSession session;

    public GiftManager(IGiftSession session) {
        this.session = session;
    }

    /**
     * Sends a room gift to the first uid in ticket.getTargetUids(). That list must have at least
     * one entry, because get(0) is read directly. Any later uids are not sent in the request,
     * though the whole list is copied onto the magic view info on success.
     */
    @Override
    public void sendGift(GiftTicket ticket) {

        // Starts from the shared default parameters and adds the identity fields (uid and auth
        // ticket) that each gift endpoint takes.
        Map<String, String> params = CommonParamUtil.getDefaultParams();

        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        String ticketMy = CoreManager.getCore(IAuthCore.class).getTicket();

        long targetUid = ticket.getTargetUids().get(0);
        params.put("targetUid", targetUid + "");
        params.put("giftId", String.valueOf(ticket.getGiftId()));
        params.put("uid", String.valueOf(uid));
        params.put("ticket", ticketMy);
        // roomId is read from the live room session, so room info must be set when this runs. The
        // value sent is that session's room id.
        long goldedRoomId = CoreManager.getCore(IRoomService.class).getRoomSession().getRoomInfo().getRoomId();
        if (goldedRoomId > 0l) {
            params.put("roomId", goldedRoomId + "");
        } else {
            params.put("roomId", CoreManager.getCore(IRoomService.class).getRoomSession().getRoomInfo().getRoomId() + "");
        }
        params.put("giftNum", String.valueOf(ticket.getGiftNum()));
        params.put("type", "3");//3为房间，2为个人
        L.info("GiftService", "sendGiftSingle targetUid = " + targetUid + ", giftId = " + ticket.getGiftId() + ", roomId = " + CoreManager.getCore(IRoomService.class).getRoomSession().getRoomInfo().getRoomId());
        L.info("GiftService", "sendGiftSingle roomId = " + goldedRoomId);
        String url;
        // The endpoint checks are ordered. A micro gift or sendGiftType 5 takes the whole-micro
        // endpoint even if the ticket is also a backpack gift. Only that endpoint gets roomUid and
        // a targetUids field, which here holds just the single target.
        if (ticket.isMicroGift() || ticket.getSendGiftType() == 5) {
            url = UriProvider.sendPointWholeMicro();
            params.put("roomUid", CoreManager.getCore(IRoomService.class).getRoomSession().getRoomInfo().getUid() + "");
            params.put("targetUids", targetUid + "");
        } else if (ticket.isBackGift()) {
            url = UriProvider.sendBackPackGift();
        } else {
            url = UriProvider.sendGift();
        }

        // The response arrives untyped and is cast to ServiceResult<GiftReceiveInfo>. handleResult
        // checks for success first and only then branches on the result code.
        RetrofitManager.getInstance().postRequest(url, params, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object response) {
                handleResult((ServiceResult<GiftReceiveInfo>) response);
            }

            @Override
            public void onError(Exception e) {
                // A network failure shows the generic "send failed, try later" toast and is only
                // logged. No analytics event is recorded on this path.
                CoreUtils.send(new BellsCommonEvent.CommonMessage("赠送失败, 请稍后再试"));
                L.info("GiftService", "onError: %s", e.getMessage());
            }

            public void handleResult(ServiceResult<GiftReceiveInfo> result) {
                // A null result gets the same toast as a network error and stops before any code
                // check.
                if (result == null) {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage("赠送失败, 请稍后再试"));
                    return;
                }
                GiftReceiveInfo giftReceiveInfo = result.getData();
                // Success needs both isSuccess() and non-null data. A success code that arrives
                // with null data drops into the code branches below.
                if (result.isSuccess() && giftReceiveInfo != null) {
                    List<GiftReceiveInfo.MagicGiftGameConfigsBean> magicGiftGameConfigsBeanList = giftReceiveInfo.getMagicGiftGameConfigs();
                    // The single-target result is converted into the multi shape so it can travel
                    // the same broadcast path as multi sends. The ticket's doubleNum is carried
                    // over.
                    MultiGiftReceiveInfo multiGiftReceiveInfo = toMultiGiftInfo(giftReceiveInfo, ticket.getDoubleNum());
                    // The magic view event is sent only when the server returned at least one
                    // magic game config. The full ticket target list is attached first, so the
                    // view knows its receivers.
                    if (magicGiftGameConfigsBeanList != null && magicGiftGameConfigsBeanList.size() > 0) {
                        multiGiftReceiveInfo.setTargetUids(ticket.getTargetUids());
                        CoreUtils.send(new GiftEvent.OnShowGiftMagicView(multiGiftReceiveInfo));
                    }

                    // Builds a one-entry member list from the target nick, uid and avatar that the
                    // server returned.
                    List<SendGiftInfo> receiverInfos = new ArrayList<>();
                    SendGiftInfo sendGiftInfo = new SendGiftInfo();
                    sendGiftInfo.setTargetNick(giftReceiveInfo.getTargetNick());
                    sendGiftInfo.setTargetUid(giftReceiveInfo.getTargetUid());
                    sendGiftInfo.setTargetAvatar(giftReceiveInfo.getTargetAvatar());
                    receiverInfos.add(sendGiftInfo);
                    multiGiftReceiveInfo.setMembers(receiverInfos);
                    multiGiftReceiveInfo.setTargetUid(giftReceiveInfo.getTargetUid());
                    // Broadcasts into the room with gift type 31. broadcastGift pairs it with
                    // first type 3.
                    broadcastGift(multiGiftReceiveInfo, 31);

                    // Records a successful send for the live-room scene ("直播间"), with the first
                    // target as the receiver.
                    trackGiftSensors(true, null, String.valueOf(targetUid), ticket, "直播间");

                    // Follow-up depends on the kind of gift. A micro gift refreshes the user task
                    // controller. A backpack gift reloads gift infos and posts a count refresh. A
                    // paid gift deducts gold locally.
                    if (ticket.isMicroGift()) {
                        CoreManager.getCore(IUserService.class).getMgr().getTaskCtrl().requestTask();
                    } else if (ticket.isBackGift()) {
                        CoreManager.getCore(IGiftCore.class).requestGiftInfos();
                        // The backpack refresh count is giftNum, since only one target is sent,
                        // e.g. 3 gifts gives 3.
                        CoreUtils.send(new GiftEvent.OnRefreshGift(ticket.getGiftId(), ticket.getGiftNum()));
                    } else {
                        // Local gold is deducted as unit price times count. For example, goldPrice
                        // 10 and giftNum 3 gives minusGold(30).
                        CoreManager.getCore(IPayCore.class).minusGold(giftReceiveInfo.getGoldPrice() * ticket.getGiftNum());
                    }

                    //礼物连击
                    if (ticket.isDoubleHit()) {
                        // For combo (double hit) tickets, the same ticket is handed to the combo
                        // timer event so it can be resent.
                        CoreUtils.send(new GiftEvent.onStartGiftTime(ticket));
                    }
                } else if (result.getCode() == 2103) {
                    // For micro gifts, code 2103 shows the server's error text instead of opening
                    // the recharge prompt.
                    if (ticket.isMicroGift()) {
                        CoreUtils.send(new BellsCommonEvent.CommonMessage(result.getErrorMessage()));
                    } else {
                        // 余额不足
                        CoreUtils.send(new GiftEvent.OnNeedRecharge());
                    }
                } else if (result.getCode() == 8000) {
                    // Code 8000 shows an "this gift has expired" toast and reloads gift infos so
                    // the stale gift leaves the list.
                    CoreUtils.send(new BellsCommonEvent.CommonMessage("该礼物已过期"));
                    CoreManager.getCore(IGiftCore.class).requestGiftInfos();
                } else if (result.getCode() == 8001) {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage("您的神秘礼物数量不够哦！"));
                } else if (result.getCode() == 8002 || result.getCode() == 1444) {
                    // Codes 8002 and 1444 show the server's getMessage text, not getErrorMessage.
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(result.getMessage()));
                } else if (result.getCode() == 10410) {
                    // Code 10410 shows no toast. It posts OnReSendCpGift with the gift id and the
                    // first target, and subscribers decide whether to resend.
                    CoreUtils.send(new GiftEvent.OnReSendCpGift(ticket.getGiftId(), ticket.getTargetUids().get(0)));
                } else {
                    // Any other code shows the error text and records a failed send carrying that
                    // same text.
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(result.getErrorMessage()));

                    trackGiftSensors(false, result.getErrorMessage(), String.valueOf(targetUid), ticket, "直播间");
                }
            }
        });
    }

    /**
     * Sends exactly one gift (giftNum 1) as a personal send, with no roomId, always to the plain
     * sendGift endpoint. targetUid must be non-null because it is unboxed with longValue().
     */
    @Override
    public void sendGift(Long targetUid, int giftId) {
        Map<String, String> params = CommonParamUtil.getDefaultParams();

        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();

        params.put("targetUid", targetUid.longValue() + "");
        params.put("giftId", String.valueOf(giftId));
        params.put("uid", String.valueOf(uid));
        params.put("ticket", ticket);
        params.put("giftNum", String.valueOf(1));
        params.put("type", "2");//3为房间，2为个人

        String url = UriProvider.sendGift();

        RetrofitManager.getInstance().postRequest(url, params, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object response) {
                handleResult((ServiceResult<GiftReceiveInfo>) response);
            }

            @Override
            public void onError(Exception e) {
                CoreUtils.send(new BellsCommonEvent.CommonMessage("赠送失败, 请稍后再试"));
                L.info("GiftService", "onError: %s", e.getMessage());
            }

            public void handleResult(ServiceResult<GiftReceiveInfo> result) {
                if (result == null) {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage("赠送失败, 请稍后再试"));
                    return;
                }
                // Success here does not look at the response data. It only triggers the gift wall
                // SVGA event with an empty string. There is no gold deduction, broadcast or
                // analytics in this path.
                if (result.isSuccess()) {
                    CoreUtils.send(new UserEvent.OnGiftWallPlaySvga(""));
                } else if (result.getCode() == 2103) {
                    // 余额不足
                    CoreUtils.send(new GiftEvent.OnNeedRecharge());
                } else if (result.getCode() == 8000) {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage("该礼物已过期"));
                    CoreManager.getCore(IGiftCore.class).requestGiftInfos();
                } else if (result.getCode() == 8001) {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage("您的神秘礼物数量不够哦！"));
                } else if (result.getCode() == 8002 || result.getCode() == 1444) {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(result.getMessage()));
                } else if (result.getCode() == 10410) {
                    // no message for this code
                } else {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(result.getErrorMessage()));
                }
            }
        });
    }

    /**
     * Sends one gift entry to several targets in a room. All parameters, roomId included, are
     * built before the target list is checked. A null or empty list ends the call before any
     * request is made.
     */
    @Override
    public void sendMultiGift(GiftTicket ticket) {
        Map<String, String> params = CommonParamUtil.getDefaultParams();

        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        String ticketMy = CoreManager.getCore(IAuthCore.class).getTicket();

        List<Long> targetUidList = ticket.getTargetUids();
        // The first uid, or 0 when the list is null or empty, fills the single targetUid parameter
        // and the analytics receiver id. It is computed before the empty-list return below.
        long targetUid = targetUidList == null || targetUidList.isEmpty() ? 0L : targetUidList.get(0);
        params.put("targetUid", targetUid + "");
        params.put("giftId", String.valueOf(ticket.getGiftId()));
        params.put("uid", String.valueOf(uid));
        params.put("ticket", ticketMy);
        long goldedRoomId = CoreManager.getCore(IRoomService.class).getRoomSession().getRoomInfo().getRoomId();
        if (goldedRoomId > 0l) {
            params.put("roomId", goldedRoomId + "");
        } else {
            params.put("roomId", CoreManager.getCore(IRoomService.class).getRoomSession().getRoomInfo().getRoomId() + "");
        }
        params.put("giftNum", String.valueOf(ticket.getGiftNum()));
        List<Long> targetUids = ticket.getTargetUids();
        // A null or empty target list goes to CoreUtils.crashIfDebug and then returns, so no
        // request is sent and no callback runs.
        if (targetUids == null || targetUids.size() <= 0) {
            CoreUtils.crashIfDebug(new NullPointerException(), "targetUids is null");
            return;
        }
        // Joins the uids with a trailing comma. For example, [11, 22, 33] gives "11,22,33,". The
        // log just below runs before the comma is trimmed, so the logged list keeps it.
        StringBuilder targetUidsStr = new StringBuilder();
        for (int i = 0, size = targetUids.size(); i < size; i++) {
            targetUidsStr.append(String.valueOf(targetUids.get(i)));
            targetUidsStr.append(",");
        }
        L.info("GiftService", "sendGiftMulti targetUids = " + targetUidsStr.toString() + ", roomId = " + CoreManager.getCore(IRoomService.class).getRoomSession().getRoomInfo().getRoomId());
        L.info("GiftService", "sendGiftMulti roomId = " + goldedRoomId);
        // Trimming the last character is safe here because the list is known to be non-empty, so
        // at least one comma was appended. The result is "11,22,33".
        targetUidsStr.deleteCharAt(targetUidsStr.length() - 1);

        params.put("targetUids", targetUidsStr.toString());
        // Sends the all-mic flag as the text "true" or "false".
        params.put("hasWholeWheat", ticket.isAllMic() + "");
        String url;
        // Same endpoint order as single room sends, but backpack and paid gifts use the
        // whole-wheat variants. Only the micro endpoint gets roomUid.
        if (ticket.isMicroGift() || ticket.getSendGiftType() == 5) {
            url = UriProvider.sendPointWholeMicro();
            params.put("roomUid", CoreManager.getCore(IRoomService.class).getRoomSession().getRoomInfo().getUid() + "");
        } else if (ticket.isBackGift()) {
            url = UriProvider.sendBackPackGiftWholeWheat();
        } else {
            url = UriProvider.sendWholeWheat();
        }

        RetrofitManager.getInstance().postRequest(url, params, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object response) {
                // The multi endpoint's data is cast straight to MultiGiftReceiveInfo, so no
                // conversion through toMultiGiftInfo is needed.
                handleResult((ServiceResult<MultiGiftReceiveInfo>) response);
            }

            @Override
            public void onError(Exception e) {
                CoreUtils.send(new BellsCommonEvent.CommonMessage("赠送失败, 请稍后再试"));
                L.info("GiftService", "onError: %s", e.getMessage());
            }

            public void handleResult(ServiceResult<MultiGiftReceiveInfo> result) {
                if (result == null) {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage("赠送失败, 请稍后再试"));
                    return;
                }
                MultiGiftReceiveInfo giftInfo = result.getData();
                if (result.isSuccess() && giftInfo != null) {
                    // doubleNum is set on the server object from the ticket, because the server
                    // response does not carry the client's combo count.
                    giftInfo.setDoubleNum(ticket.getDoubleNum());
                    List<GiftReceiveInfo.MagicGiftGameConfigsBean> magicGiftGameConfigsBeanList = giftInfo.getMagicGiftGameConfigs();
                    if (magicGiftGameConfigsBeanList != null && magicGiftGameConfigsBeanList.size() > 0) {
                        giftInfo.setTargetUids(ticket.getTargetUids());
                        CoreUtils.send(new GiftEvent.OnShowGiftMagicView(giftInfo));
                    }
                    // Members come from the ticket, not the server response, so the broadcast
                    // lists exactly the receivers the user picked.
                    giftInfo.setMembers(ticket.getMembers());
                    // All-mic sends broadcast with gift type 33, and other multi sends use 32.
                    // Both use first type 3.
                    if (ticket.isAllMic()) {
                        broadcastGift(giftInfo, 33);
                    } else {
                        broadcastGift(giftInfo, 32);
                    }
                    trackGiftSensors(true, null, String.valueOf(targetUid), ticket, "直播间");
                    if (ticket.isMicroGift()) {
                        CoreManager.getCore(IUserService.class).getMgr().getTaskCtrl().requestTask();
                    } else if (ticket.isBackGift()) {
                        // The backpack count is reduced by giftNum times the number of targets.
                        // For example, 2 gifts to 3 targets refreshes by 6. Unlike the single
                        // path, gift infos are not reloaded here.
                        CoreUtils.send(new GiftEvent.OnRefreshGift(ticket.getGiftId(), ticket.getGiftNum() * ticket.getTargetUids().size()));
                    } else {
                        // Gold is deducted as unit price times count times targets. For example,
                        // 10 × 2 × 3 gives minusGold(60).
                        CoreManager.getCore(IPayCore.class).minusGold(giftInfo.getGoldPrice() * ticket.getGiftNum() * ticket.getTargetUids().size());
                    }

                    //礼物连击
                    if (ticket.isDoubleHit()) {
                        CoreUtils.send(new GiftEvent.onStartGiftTime(ticket));
                    }
                } else if (result.getCode() == 2103) {
                    // For micro gifts, code 2103 shows the server's getMessage text instead of the
                    // recharge prompt.
                    if (ticket.isMicroGift()) {
                        CoreUtils.send(new BellsCommonEvent.CommonMessage(result.getMessage()));
                    } else {
                        // 余额不足
                        CoreUtils.send(new GiftEvent.OnNeedRecharge());
                    }
                } else if (result.getCode() == 8000) {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage("该礼物已过期"));
                    CoreManager.getCore(IGiftCore.class).requestGiftInfos();
                } else if (result.getCode() == 8001) {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage("您的神秘礼物数量不够哦！"));
                } else if (result.getCode() == 10410) {
                    // Code 10410 posts a resend event for the first target only, even though the
                    // send went to several.
                    CoreUtils.send(new GiftEvent.OnReSendCpGift(ticket.getGiftId(), ticket.getTargetUids().get(0)));

                } else {
                    // This path has no separate 8002 or 1444 branch, so those codes end here too.
                    // The toast uses getMessage while analytics records getErrorMessage.
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(result.getMessage()));
                    trackGiftSensors(false, result.getErrorMessage(), String.valueOf(targetUid), ticket, "直播间");

                }
            }
        });
    }

    /**
     * Sends a gift in a private chat to the first target uid, with no room parameters. On success
     * it builds a P2P NIM custom message locally and hands it to OldGiftEvent subscribers with the
     * flag false.
     */
    @Override
    public void sendPersonalGift(GiftTicket ticket) {
        Map<String, String> params = CommonParamUtil.getDefaultParams();

        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        String ticketMy = CoreManager.getCore(IAuthCore.class).getTicket();

        // The target list must have at least one entry, because get(0) is read directly and the
        // uid is also reused in the callback.
        long targetUid = ticket.getTargetUids().get(0);
        L.info("GiftService", "doSendPersonalGiftToNIMNew targetUids = " + targetUid + ", roomId = " + ticket.getRoomId());
        params.put("targetUid", targetUid + "");
        params.put("giftId", String.valueOf(ticket.getGiftId()));
        params.put("uid", String.valueOf(uid));
        params.put("ticket", ticketMy);
        params.put("giftNum", String.valueOf(ticket.getGiftNum()));
        params.put("type", "2");//3房间 2个人
        String url;
        if (ticket.isBackGift()) {
            url = UriProvider.sendBackPackGift();
        } else {
            url = UriProvider.sendGift();
        }
        RetrofitManager.getInstance().postRequest(url, params, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object response) {
                handleResult((ServiceResult<GiftReceiveInfo>) response);
            }

            @Override
            public void onError(Exception e) {
                CoreUtils.send(new BellsCommonEvent.CommonMessage("赠送失败, 请稍后再试"));
                L.info("GiftService", "onError: %s", e.getMessage());
            }

            public void handleResult(ServiceResult<GiftReceiveInfo> result) {
                // On success the data is read without a null test, so the handler relies on the
                // server sending data with every success.
                if (result.isSuccess()) {
                    GiftReceiveInfo info = result.getData();
                    L.debug("sendRoomGift", info + "");
                    UserInfo userInfo = CoreManager.getCore(IUserService.class).getProfile().getUserInfo();
                    // The attachment is built with 3 and 31. notifyPersonalGift forwards an
                    // attachment only when its getFirst() is 3.
                    NimGiftAttachment nimGiftAttachment = new NimGiftAttachment(3, 31);
                    nimGiftAttachment.setUid(userInfo.getUid() + "");
                    // The receive info mixes three sources: the sender's own profile (nick,
                    // avatar, uid), the ticket (gift id, type, count) and the server reply (level
                    // name, gift name, picture url).
                    GiftReceiveInfo giftInfo = new GiftReceiveInfo();
                    giftInfo.setNick(userInfo.getNick());
                    giftInfo.setTargetUid(targetUid);
                    giftInfo.setAvatar(userInfo.getAvatar());
                    giftInfo.setGiftId(ticket.getGiftId());
                    giftInfo.setUid(userInfo.getUid());
                    giftInfo.setGiftType(ticket.getGiftType());
                    giftInfo.setLevelName(info.getLevelName());
                    giftInfo.setGiftNum(ticket.getGiftNum());
                    giftInfo.setGiftName(info.getGiftName());
                    giftInfo.setGiftUrl(info.getPicUrl());
                    nimGiftAttachment.setGiftRecieveInfo(giftInfo);
                    CustomMessageConfig config = new CustomMessageConfig();
                    // Push is turned off for this message in its config.
                    config.enablePush = false;
                    // The session id is the target uid as text with SessionTypeEnum.P2P, so the
                    // message belongs to the one-to-one chat with that user.
                    IMMessage message = MessageBuilder.createCustomMessage(targetUid + "", SessionTypeEnum.P2P, "", nimGiftAttachment, config);

                    // The event carries the built message and the flag false. sendMomentGift sends
                    // the same event with true.
                    CoreUtils.send(new OldGiftEvent.OnSendGiftMessage(message, false));

                    trackGiftSensors(true, null, String.valueOf(targetUid), ticket, "私聊");

                    if (ticket.isBackGift()) {
                        CoreUtils.send(new OldGiftEvent.OnRefreshGift(ticket.getGiftId(), ticket.getGiftNum()));
                    } else {
                        // The paid path deducts price times count, for example 20 × 2 gives
                        // minusGold(40). Backpack gifts instead post OldGiftEvent.OnRefreshGift
                        // with the gift id and count.
                        CoreManager.getCore(IPayCore.class).minusGold(info.getGoldPrice() * ticket.getGiftNum());
                    }
                    // OnMomentSendGiftSuccess is posted after every successful private send as
                    // well. Then the attachment is read back from the message and forwarded to
                    // local observers.
                    CoreUtils.send(new GiftEvent.OnMomentSendGiftSuccess());
                    notifyPersonalGift((CustomAttachment) message.getAttachment());
                } else if (result.getCode() == 2103) {
                    // 余额不足
                    CoreUtils.send(new GiftEvent.OnNeedRecharge());
                } else if (result.getCode() == 8000) {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage("该礼物已过期"));
                    CoreManager.getCore(IGiftCore.class).requestGiftInfos();
                } else if (result.getCode() == 8001) {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage("您的神秘礼物数量不够哦！"));
                }  else if (result.getCode() == 10410) {
                    CoreUtils.send(new GiftEvent.OnReSendCpGift(ticket.getGiftId(), ticket.getTargetUids().get(0)));
                }else if (result.getCode() == 1444) {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(result.getMessage()));
                } else {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(result.getMessage()));

                    trackGiftSensors(false, result.getErrorMessage(), String.valueOf(targetUid), ticket, "私聊");

                }
            }
        });
    }

    /**
     * Sends a gift on a moment post, following sendPersonalGift step for step. The differences are
     * that the sender uid comes from IAuthCore and not the profile, the OldGiftEvent flag is true,
     * and analytics use the "动态圈打赏" scene and run after the local notify.
     */
    @Override
    public void sendMomentGift(GiftTicket ticket) {
        Map<String, String> params = CommonParamUtil.getDefaultParams();

        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        String ticketMy = CoreManager.getCore(IAuthCore.class).getTicket();

        long targetUid = ticket.getTargetUids().get(0);
        L.info("GiftService", "sendGiftMulti targetUids = " + targetUid + ", roomId = " + ticket.getRoomId());
        params.put("targetUid", targetUid + "");
        params.put("giftId", String.valueOf(ticket.getGiftId()));
        params.put("uid", String.valueOf(uid));
        params.put("ticket", ticketMy);
        params.put("giftNum", String.valueOf(ticket.getGiftNum()));
        params.put("type", "2");//3房间 2个人

        String url;

        if (ticket.isBackGift()) {
            url = UriProvider.sendBackPackGift();
        } else {
            url = UriProvider.sendGift();
        }

        RetrofitManager.getInstance().postRequest(url, params, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object response) {
                handleResult((ServiceResult<GiftReceiveInfo>) response);
            }

            @Override
            public void onError(Exception e) {
                CoreUtils.send(new BellsCommonEvent.CommonMessage("赠送失败, 请稍后再试"));
                L.info("GiftService", "onError: %s", e.getMessage());
            }

            public void handleResult(ServiceResult<GiftReceiveInfo> result) {
                if (result.isSuccess()) {
                    GiftReceiveInfo info = result.getData();
                    L.debug("sendRoomGift", info + "");
                    // The attachment and receive info use the auth core's current uid. Nick and
                    // avatar still come from the profile's user info.
                    long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
                    UserInfo userInfo = CoreManager.getCore(IUserService.class).getProfile().getUserInfo();
                    NimGiftAttachment nimGiftAttachment = new NimGiftAttachment(3, 31);
                    nimGiftAttachment.setUid(currentUid + "");
                    GiftReceiveInfo giftInfo = new GiftReceiveInfo();
                    giftInfo.setNick(userInfo.getNick());
                    giftInfo.setTargetUid(targetUid);
                    giftInfo.setAvatar(userInfo.getAvatar());
                    giftInfo.setGiftId(ticket.getGiftId());
                    giftInfo.setUid(currentUid);
                    giftInfo.setGiftType(ticket.getGiftType());
                    giftInfo.setLevelName(info.getLevelName());
                    giftInfo.setGiftNum(ticket.getGiftNum());
                    giftInfo.setGiftName(info.getGiftName());
                    giftInfo.setGiftUrl(info.getPicUrl());
                    nimGiftAttachment.setGiftRecieveInfo(giftInfo);
                    CustomMessageConfig config = new CustomMessageConfig();
                    config.enablePush = false;
                    IMMessage message = MessageBuilder.createCustomMessage(targetUid + "", SessionTypeEnum.P2P, "", nimGiftAttachment, config);

                    // The flag is true here, which separates moment sends from private chat sends
                    // for OldGiftEvent.OnSendGiftMessage subscribers.
                    CoreUtils.send(new OldGiftEvent.OnSendGiftMessage(message, true));


                    if (ticket.isBackGift()) {
                        CoreUtils.send(new OldGiftEvent.OnRefreshGift(ticket.getGiftId(), ticket.getGiftNum()));
                    } else {
                        CoreManager.getCore(IPayCore.class).minusGold(info.getGoldPrice() * ticket.getGiftNum());
                    }
                    CoreUtils.send(new GiftEvent.OnMomentSendGiftSuccess());
                    notifyPersonalGift((CustomAttachment) message.getAttachment());
                    trackGiftSensors(true, null, String.valueOf(targetUid), ticket, "动态圈打赏");

                } else if (result.getCode() == 2103) {
                    // 余额不足
                    CoreUtils.send(new GiftEvent.OnNeedRecharge());
                } else if (result.getCode() == 8000) {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage("该礼物已过期"));
                    CoreManager.getCore(IGiftCore.class).requestGiftInfos();
                } else if (result.getCode() == 8001) {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage("您的神秘礼物数量不够哦！"));
                }  else if (result.getCode() == 10410) {
                    CoreUtils.send(new GiftEvent.OnReSendCpGift(ticket.getGiftId(), ticket.getTargetUids().get(0)));
                }
                else if (result.getCode() == 1444) {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(result.getMessage()));
                } else {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(result.getMessage()));
                    trackGiftSensors(false, result.getErrorMessage(), String.valueOf(targetUid), ticket, "动态圈打赏");

                }
            }
        });
    }

    /**
     * Forwards the gift's receive info to IGiftCoreClient observers by calling their
     * onRecievePersonalGift method by name. Attachments whose getFirst() is not 3 are ignored. An
     * attachment with 3 is cast to NimGiftAttachment.
     */
    private void notifyPersonalGift(CustomAttachment customCommonAttachment) {
        if (customCommonAttachment.getFirst() == 3) {
            GiftReceiveInfo receiveInfo = ((NimGiftAttachment) customCommonAttachment).getGiftRecieveInfo();
            CoreManager.notifyClients(IGiftCoreClient.class, "onRecievePersonalGift", receiveInfo);

        }
    }

    /**
     * Loads the gift box list with a GET request. It writes into the session only on success with
     * non-null data. Errors and failed results leave the current list as it was.
     */
    @Override
    public void requestGiftBoxInfo() {
        Map<String, String> params = CommonParamUtil.getDefaultParams();
        params.put("uid", "" + getCurrentUserId());
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

        RetrofitManager.getInstance().getRequest(UriProvider.getGiftBoxInfo(), params, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object response) {
                handleResult((ServiceResult<List<GiftInfo>>) response);
            }

            @Override
            public void onError(Exception e) {
                L.info("GiftService", "getGiftBoxInfo onError: %s", e.getMessage());
            }

            public void handleResult(ServiceResult<List<GiftInfo>> result) {
                if (result == null) {
                    return;
                }
                if (result.isSuccess() && result.getData() != null) {
                    // The list is cleared before refilling, so a successful empty reply empties
                    // it. For example, 5 cached boxes and a reply of [] leaves 0.
                    session.getGiftList().clear();
                    if (result.getData() != null && result.getData().size() > 0) {
                        session.getGiftList().addAll(result.getData());
                    }
                }
                L.debug("GiftService", "getGiftBoxInfo onResponse: " + result.getData());
            }
        });
    }

    /**
     * Opens or sends a gift box in a room. The receiver comes from ticket.getPlayerId(), not the
     * target list, and the ticket's gift id is sent as boxId. roomId comes from the ticket, while
     * roomType comes from the live room session.
     */
    @Override
    public void sendGiftBox(GiftTicket ticket) {
        Map<String, String> params = CommonParamUtil.getDefaultParams();
        params.put("uid", "" + getCurrentUserId());
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("targetUid", "" + ticket.getPlayerId());
        params.put("boxId", String.valueOf(ticket.getGiftId()));// 礼物盒子id
        params.put("roomId", String.valueOf(ticket.getRoomId()));
        params.put("type", "3");
        params.put("roomType", "" + CoreManager.getCore(IRoomService.class).getRoomSession().getRoomInfo().getType());
        RetrofitManager.getInstance().postRequest(UriProvider.doGiftBox(), params, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object response) {
                handleResult((ServiceResult<GiftReceiveInfo>) response);
            }

            @Override
            public void onError(Exception e) {
                L.info("GiftService", "doGiftBox onError: %s", e.getMessage());
                // On a network error the exception's own message is shown as the toast, unlike the
                // fixed retry text used by the other sends.
                CoreUtils.send(new BellsCommonEvent.CommonMessage(e.getMessage()));
            }

            public void handleResult(ServiceResult<GiftReceiveInfo> result) {
                if (result == null) {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage("赠送失败, 请稍后再试"));
                    return;
                }
                L.info("GiftService", "onResponse code: %d", result.getCode());
                GiftReceiveInfo info = result.getData();
                if (result.isSuccess() && info != null) {
                    // Box results carry no combo, so doubleNum is 0.
                    MultiGiftReceiveInfo multiGiftReceiveInfo = toMultiGiftInfo(info, 0);
                    // Deducts the box price once. It is not multiplied by a count or by the number
                    // of targets.
                    CoreManager.getCore(IPayCore.class).minusGold(info.getGiftBoxPrice());

                    List<SendGiftInfo> receiverInfos = new ArrayList<>();
                    SendGiftInfo sendGiftInfo = new SendGiftInfo();

                    sendGiftInfo.setTargetNick(info.getTargetNick());
                    sendGiftInfo.setTargetUid(info.getTargetUid());
                    sendGiftInfo.setTargetAvatar(info.getTargetAvatar());
                    receiverInfos.add(sendGiftInfo);
                    multiGiftReceiveInfo.setTargetUid(info.getTargetUid());
                    multiGiftReceiveInfo.setMembers(receiverInfos);
                    multiGiftReceiveInfo.setType(0);
                    // Broadcasts with first type 36 and gift type 31. broadcastGift would fix
                    // first type at 3.
                    broadcastGiftWithType(multiGiftReceiveInfo, 36, 31);

                    //礼物盒子动效播放
                    GiftInfo giftInfoById = CoreManager.getCore(IGiftCore.class).findGiftInfoById(info.getGiftId());
                    if (giftInfoById != null) {
                        CoreUtils.send(new GiftEvent.OnGiftBoxSuccess(info.getVggUrl(), giftInfoById.getGiftUrl()));
                    } else {
                        CoreUtils.send(new GiftEvent.OnGiftBoxSuccess(info.getVggUrl(), TextUtils.isEmpty(info.getPicUrl()) ? "" : info.getPicUrl()));
                    }
                } else if (result.getCode() == 2103) { // 余额不足
                    CoreUtils.send(new GiftEvent.OnNeedRecharge());
                } else if (result.getCode() == 8000) {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage("该礼物已过期"));

                    CoreManager.getCore(IGiftCore.class).requestGiftInfos();
                } else if (result.getCode() == 8001) {

                    CoreUtils.send(new BellsCommonEvent.CommonMessage("您的神秘礼物数量不够哦！"));
                } else if (result.getCode() == 8002) {

                    CoreUtils.send(new BellsCommonEvent.CommonMessage(result.getMessage()));
                } else if (result.getCode() == 10410) {
                    // The resend event reads the ticket's target list, not playerId, so for this
                    // code the list must hold at least one uid.
                    CoreUtils.send(new GiftEvent.OnReSendCpGift(ticket.getGiftId(), ticket.getTargetUids().get(0)));

                } else {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(result.getMessage()));
                }

                L.debug("GiftService", "getGiftBoxInfo onResponse: " + result.getData());
            }
        });
    }

    /**
     * Shorthand for broadcastGiftWithType with first type 3, which every room gift send here uses.
     * Gift boxes pass their own first type.
     */
    private void broadcastGift(MultiGiftReceiveInfo inforet, int giftType) {
        broadcastGiftWithType(inforet, 3, giftType);
    }

    /**
     * Wraps the result in a MultiGiftAttachment stamped with the sender uid and the experience
     * level from the result. It then sets the room id and chat member from the live room session
     * at send time, not from the original request.
     */
    private void broadcastGiftWithType(MultiGiftReceiveInfo inforet, int firstType, int giftType) {
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        MultiGiftAttachment multiGiftAttachment = new MultiGiftAttachment(firstType, giftType);
        multiGiftAttachment.setUid(currentUid + "");
        multiGiftAttachment.setExperLevel(inforet.getExperLevel());
        multiGiftAttachment.setMultiGiftAttachment(inforet);
        RoomMessage message = new RoomMessage();
        message.setRoom_id(String.valueOf(getRoomId()));
        message.setAttachment(multiGiftAttachment);
        message.setImChatRoomMember(CoreManager.getCore(IRoomService.class).getRoomSession().getTalk().getChatMember());
        sendRoomMessage(message);
    }

    /**
     * Delivers a room message through ConnectManager with the message's own room id. Both the
     * report and the error are only logged. There is no retry and no toast.
     */
    public void sendRoomMessage(RoomMessage message) {
        ConnectManager.getInstance().sendRoomMessage(String.valueOf(message.getRoom_id()), message, new IMProCallBack() {
            @Override
            public void onReport(final IMReportBean report) {
                L.debug("GiftService", "sendRoomMessage ");
            }

            @Override
            public void onError(int code, String errMsg) {
                L.error("GiftService", "sendRoomMessage errorCode: %d, errorMsg: %s", code, errMsg);
            }
        });
    }

    /**
     * Applies a magic config to a room for one gift and a set of target uids. The uids are joined
     * exactly as in sendMultiGift, for example [5, 6] gives "5,6". A null or empty list returns
     * before any request.
     */
    @Override
    public void requestMagic(GiftTicket ticket) {
        Map<String, String> params = CommonParamUtil.getDefaultParams();
        params.put("uid", "" + getCurrentUserId());
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

        params.put("magicId", "" + ticket.getMagicId());
        params.put("roomId", String.valueOf(ticket.getRoomId()));
        params.put("giftId", String.valueOf(ticket.getGiftId()));
        StringBuilder targetUidsStr = new StringBuilder();
        List<Long> targetUids = ticket.getTargetUids();

        if (targetUids == null || targetUids.size() <= 0) {
            CoreUtils.crashIfDebug(new NullPointerException(), "targetUids is null");
            return;
        }

        for (int i = 0, size = ticket.getTargetUids().size(); i < size; i++) {
            targetUidsStr.append(String.valueOf(ticket.getTargetUids().get(i)));
            targetUidsStr.append(",");
        }
        // The loop above ran at least once, so there is always a trailing comma to trim.
        targetUidsStr.deleteCharAt(targetUidsStr.length() - 1);
        params.put("targetUids", targetUidsStr.toString());
        RetrofitManager.getInstance().postRequest(UriProvider.configMagicConfig(), params, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object response) {
                handleResult((ServiceResult) response);
            }

            @Override
            public void onError(Exception e) {
                L.info("GiftService", "doGiftBox onError: %s", e.getMessage());
            }

            public void handleResult(ServiceResult result) {

            }
        });
    }

    /**
     * Cancels the magic config for the room currently in the room session, identified by uid and
     * auth ticket.
     */
    @Override
    public void cancelMagic() {

        Map<String, String> params = CommonParamUtil.getDefaultParams();
        params.put("uid", "" + getCurrentUserId());
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("roomId", "" + getRoomId());

        RetrofitManager.getInstance().postRequest(UriProvider.cancelMagicConfig(), params, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object response) {
                handleResult((ServiceResult) response);
            }

            @Override
            public void onError(Exception e) {
                L.info("GiftService", "doGiftBox onError: %s", e.getMessage());
            }

            public void handleResult(ServiceResult result) {

            }
        });

    }

    /**
     * Loads the backpack gifts with a GET request into the session's pending list. It uses the
     * same clear-then-refill rule as requestGiftBoxInfo, so a successful empty reply empties the
     * list and a failure keeps it.
     */
    @Override
    public void requestGiftBack() {

        Map<String, String> params = CommonParamUtil.getDefaultParams();
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));

        RetrofitManager.getInstance().getRequest(UriProvider.getGiftBackpack(), params, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object response) {
                handleResult((ServiceResult<List<GiftInfo>>) response);
            }

            @Override
            public void onError(Exception e) {
                L.info("GiftService", "requestBackGift onError: %s", e.getMessage());
            }

            public void handleResult(ServiceResult<List<GiftInfo>> result) {
                if (result == null) {
                    return;
                }
                if (result.isSuccess() && result.getData() != null) {
                    session.getPendingGifts().clear();
                    if (result.getData() != null && result.getData().size() > 0) {
                        session.getPendingGifts().addAll(result.getData());
                    }
                }
            }
        });
    }

    /**
     * Copies the sender, target, price, box and animation fields from a single result into a new
     * MultiGiftReceiveInfo. picUrl becomes giftPic, and doubleNum is taken from the argument.
     * Target uids and members are left for the caller to set.
     */
    private MultiGiftReceiveInfo toMultiGiftInfo(GiftReceiveInfo info, int doubleNum) {
        MultiGiftReceiveInfo multiGiftReceiveInfo = new MultiGiftReceiveInfo();
        multiGiftReceiveInfo.setNick(info.getNick());
        multiGiftReceiveInfo.setUid(info.getUid());
        multiGiftReceiveInfo.setAvatar(info.getAvatar());
        multiGiftReceiveInfo.setGiftId(info.getGiftId());
        multiGiftReceiveInfo.setGiftName(info.getGiftName());
        multiGiftReceiveInfo.setGiftNum(info.getGiftNum());
        multiGiftReceiveInfo.setTargetNick(info.getTargetNick());
        multiGiftReceiveInfo.setTargetUid(info.getTargetUid());
        multiGiftReceiveInfo.setTargetAvatar(info.getTargetAvatar());
        multiGiftReceiveInfo.setGiftSendTime(info.getGiftSendTime());
        multiGiftReceiveInfo.setExperLevel(info.getExperLevel());
        multiGiftReceiveInfo.setGoldPrice(info.getGoldPrice());
        multiGiftReceiveInfo.setUserGiftPurseNum(info.getUserGiftPurseNum());
        multiGiftReceiveInfo.setGiftBoxName(info.getGiftBoxName());
        multiGiftReceiveInfo.setGiftBoxVggTime(info.getGiftBoxVggTime());
        multiGiftReceiveInfo.setCountdown(info.getCountdown());
        multiGiftReceiveInfo.setGiftPic(info.getPicUrl());
        multiGiftReceiveInfo.setGiftVggUrl(info.getGiftVggUrl());
        multiGiftReceiveInfo.setDoubleHit(info.isDoubleHit());
        multiGiftReceiveInfo.setDoubleNum(doubleNum);

        return multiGiftReceiveInfo;
    }

    /**
     * Records one "Giftgiving" analytics event with string values. gift_name holds the gift id,
     * not a name. Gold_number is the ticket's price times count, for example 10 × 3 gives "30",
     * and it is not multiplied by the number of targets even for multi sends. fail_reason is added
     * only when errorMsg is non-null.
     */
    private void trackGiftSensors(boolean isSuccess, String errorMsg, String receivedID, GiftTicket ticket, String from) {
        // 礼物打赏
        HashMap<String, String> map = new HashMap();
        map.put("Giftgiving_receivedID", receivedID);
        map.put("is_success", isSuccess + "");
        map.put("gift_type", ticket.getGiftType() + "");
        map.put("gift_scene", from);
        map.put("gift_name", ticket.getGiftId() + "");
        map.put("gift_number", ticket.getGiftNum() + "");
        map.put("Gold_number", String.valueOf(ticket.getGoldPrice() * ticket.getGiftNum()));
        if (errorMsg != null) {
            map.put("fail_reason", errorMsg);
        }
        CoreManager.getCore(IAppService.class).sensorsDataTrack("Giftgiving", map);
    }

    /**
     * Reads the room id from the live room session on each call, so the value follows whatever
     * room is current at that moment.
     */
    private long getRoomId() {
        return CoreManager.getCore(IRoomService.class).getRoomSession().getRoomInfo().getRoomId();
    }

    private long getCurrentUserId() {
        return CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }
}
