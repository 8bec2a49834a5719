/*
 * Manages a room's settings from the owner's side: updating room details, granting and revoking
 * admin and blacklist status, fetching the admin and black lists, room tags and background themes,
 * toggling or clearing the charm value, and pushing the room. Most requests are posted onto the
 * handler from BaseCtrl, built from the default parameters plus the room id and credentials, sent
 * through RetrofitManager, and their outcome is broadcast as an event through CoreUtils.send
 * rather than returned. The admin and black lists live in the shared session setting: HTTP queries
 * replace their contents, while connection push events add or remove single members. Pushed
 * room-info updates replace the session's room info. A successful settings update compares the old
 * and new switch values and announces each change to the room over the connection.
 */
package com.jaldavia.service.impl.room.basicmgr;

import android.text.TextUtils;

import com.jaldavia.core.im.IMCallBack;
import com.jaldavia.core.im.IMReportResult;
import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.connect.ChairEvent;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.RoomUriProvider;
import com.jaldavia.service.api.room.bean.RoomSettingBean;
import com.jaldavia.service.api.room.bean.RoomTag;
import com.jaldavia.service.api.room.bean.RoomTheme;
import com.jaldavia.service.api.room.info.RoomIMInfo;
import com.jaldavia.service.api.room.info.RoomInfo;
import com.jaldavia.service.api.room.manager.ISettingCtrl;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.login.UserAccount;
import com.jaldavia.service.impl.ServiceConstant;
import com.jaldavia.service.impl.connect.ConnectManager;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Json;
import com.dalvenix.core.util.JsonParserUtil;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.attachmsg.RoomQueueMsgAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomMessage;
import com.pelridor.xchat_core.im.custom.bean.RoomRuleAttachment;
import com.pelridor.xchat_core.room.talk.RoomTalkEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingCtrl extends BaseCtrl implements ISettingCtrl {

    @Override
    public void dispatchIM(RoomIMInfo info) {
        // The base handling runs first. The two list refreshes are then queued on the handler, so
        // they start after this call returns. The managers request is issued before the black list
        // request, but their responses may arrive in either order.
        super.dispatchIM(info);
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                queryManagers();
                queryBlackList();
            }
        });
    }

    @Override
    public void updateRoomSetting(final RoomSettingBean settings) {
        // All work is posted to the handler. The caller hears back only through
        // OnUpdateRoomInfoSuccess or OnUpdateRoomInfoFailed, and each of them carries the secret
        // mode from the passed settings back unchanged.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = CommonParamUtil.getDefaultParam();
                params.put("roomId", "" + session.getRoomInfo().getRoomId());
                L.info(tag, "updateRoomInfo roomId = " + session.getRoomTicket().getRoomId());
                L.info(tag, "updateRoomInfo roomId = " + session.getRoomInfo().getRoomId());

                // Text fields are sent only when non-empty, so an empty title is simply left out.
                // The password only has to be non-null, so an empty string password is still sent.
                if (!TextUtils.isEmpty(settings.getTitle())) {
                    params.put("title", settings.getTitle());
                }
                if (!TextUtils.isEmpty(settings.getCover())) {
                    params.put("roomDesc", settings.getCover());
                }
                if (settings.getRoomPwd() != null) {
                    params.put("roomPwd", settings.getRoomPwd());
                }
                if (!TextUtils.isEmpty(settings.getWelcome())) {
                    params.put("roomTag", settings.getWelcome());
                }
                if (!TextUtils.isEmpty(settings.getBackground())) {
                    params.put("playInfo", settings.getBackground());
                }
                // Numeric fields treat a negative value as not set. For example, -1 keeps the key
                // out of the request, while 0 is sent as "0".
                if (settings.getPriceLevel() >= 0) {
                    params.put("bgId", settings.getPriceLevel() + "");
                }
                if (settings.getLockSwitch() >= 0) {
                    params.put("tagId", String.valueOf(settings.getLockSwitch()));
                }
                if (settings.getGiftSwitch() >= 0) {
                    params.put("giftEffectSwitch", settings.getGiftSwitch() + "");
                }
                if (settings.getCarSwitch() >= 0) {
                    params.put("giftCarSwitch", settings.getCarSwitch() + "");
                }
                if (settings.getPublicChatSwitch() >= 0) {
                    params.put("publicChatSwitch", settings.getPublicChatSwitch() + "");
                }
                if (settings.getMusicSwitch() >= 0) {
                    params.put("contribution", settings.getMusicSwitch() + "");
                }

                // These switch values are read before the request so the response can be compared
                // with the state the update started from. They are final locals because the
                // callback below captures them.
                final int giftEffectSwitch = session.getRoomInfo().getGiftEffectSwitch();
                final int giftCarSwitch = session.getRoomInfo().getGiftCarSwitch();
                final int contribution = session.getRoomInfo().getContribution();
                final int publicChatSwitch = session.getRoomInfo().getPublicChatSwitch();
                L.debug(tag, "updateRoomInfo chat = %d, beanChat = %d", publicChatSwitch, settings.getPublicChatSwitch());

                RetrofitManager.getInstance().requestWithHeader(RoomUriProvider.getUpdateRoomUrl(), buildRequestHeaders(), params,
                        new RetrofitManager.MyCallBack<ServiceResult<RoomInfo>>() {
                            @Override
                            public void onError(Exception e) {
                                L.error(tag, "updateByRoomOwner exception: ", e);
                                // On a thrown error the failure event carries a fixed text. A
                                // rejected response instead carries the server's error message.
                                CoreUtils.send(new RoomEvent.OnUpdateRoomInfoFailed("系统繁忙，请稍后再试", settings.getSecretMode()));
                            }

                            @Override
                            public void onResponse(ServiceResult<RoomInfo> response) {
                                L.debug(tag, "onResponse response: %s", response.toString());
                                if (response.isSuccess()) {
                                    // Change announcements are triggered before the success event,
                                    // and each announcement is posted to the handler separately.
                                    // Only the response's room info is compared here; the
                                    // session's room info is not updated by this method.
                                    sendSwitchChangeMessages(response.getData(), getUid(), giftEffectSwitch, giftCarSwitch, contribution, publicChatSwitch);
                                    CoreUtils.send(new RoomEvent.OnUpdateRoomInfoSuccess(settings.getSecretMode()));
                                } else {
                                    CoreUtils.send(new RoomEvent.OnUpdateRoomInfoFailed(response.getErrorMessage(), settings.getSecretMode()));
                                }
                            }
                        });

            }
        });
    }

    @Override
    public void addAdmin(String uid) {
        // The four admin and black list methods differ only in the flag (1 to add, 0 to remove)
        // and in the endpoint they pass along.
        setAdminOrBlack(uid, 1, UriProvider.markChatRoomManager());
    }

    @Override
    public void removeAdmin(String uid) {
        setAdminOrBlack(uid, 0, UriProvider.markChatRoomManager());
    }

    @Override
    public void addBlack(String uid) {
        setAdminOrBlack(uid, 1, UriProvider.markBlackList());
    }

    @Override
    public void removeBlack(String uid) {
        setAdminOrBlack(uid, 0, UriProvider.markBlackList());
    }

    /**
     * Shared body for granting or revoking admin and blacklist status; it reports through
     * OnSetAdminSuccess or OnSetAdminFailed for both lists.
     */
    private void setAdminOrBlack(final String account, final int type, final String url) {
        L.info(tag, "setPlayerAdminOrBlack: type: %d, url: %s", type, url);
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = CommonParamUtil.getDefaultParam();
                // is_add carries the flag as "1" or "0". The room id, ticket and uid are read when
                // the runnable runs, not when the call is queued.
                params.put("is_add", String.valueOf(type));
                params.put("account", String.valueOf(account));
                params.put("room_id", String.valueOf(session.getRoomInfo().getRoomId()));
                params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
                params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));

                RetrofitManager.getInstance().request(url, params, new RetrofitManager.MyCallBack<Json>() {
                    @Override
                    public void onError(Exception e) {
                        L.error(tag, "setPlayerAdminOrBlack exception: ", e);
                        CoreUtils.send(new RoomEvent.OnSetAdminFailed(e.getMessage()));
                    }

                    @Override
                    public void onResponse(Json response) {
                        // errno 0 means success. Both lists are then re-queried so the session
                        // copies are refreshed from the server, whichever list the call targeted.
                        if (response.getIntValue("errno") == 0) {
                            CoreUtils.send(new RoomEvent.OnSetAdminSuccess());
                            queryBlackList();
                            queryManagers();
                        } else {
                            L.error(tag, "setPlayerAdminOrBlack errorNo: %d, errorMsg: %s", response.getIntValue("errno"), response.getStr("errmsg"));
                            CoreUtils.send(new RoomEvent.OnSetAdminFailed(response.getStr("errmsg")));
                        }
                    }
                });
            }
        });
    }

    /**
     * Handles a pushed admin grant by adding the member to the session's manager list and
     * announcing the member's account.
     */
    @Subscribe
    public void onAddAdmin(ChairEvent.OnAddAdmin event) {
        L.info(tag, "onAddAdmin");
        IMChatRoomMember imChatRoomMember = null;
        try {
            // Any exception while extracting or parsing the member is logged and leaves the member
            // null. In that case the list is not changed and no event is sent.
            imChatRoomMember = JsonParserUtil.fromJson(event.getJson().getJson("member").toString(), IMChatRoomMember.class);
        } catch (Exception e) {
            L.error(tag, "onAddAdmin exception: %s", e.getMessage());
        }

        if (imChatRoomMember != null) {
            // The member is appended as parsed, with no check for an existing entry with the same
            // account.
            session.getSetting().getManagerList().add(imChatRoomMember);
            CoreUtils.send(new RoomEvent.OnAddAdminSuccess(imChatRoomMember.getAccount()));
        }
    }

    @Subscribe
    public void onRemoveAdmin(ChairEvent.OnRemoveAdmin event) {
        L.info(tag, "onRemoveAdmin");
        IMChatRoomMember imChatRoomMember = null;
        try {
            imChatRoomMember = JsonParserUtil.fromJson(event.getJson().getJson("member").toString(), IMChatRoomMember.class);
        } catch (Exception e) {
            L.error(tag, "onAddAdmin exception: %s", e.getMessage());
        }
        if (imChatRoomMember != null) {
            // Accounts are matched with Objects.equals, so two null accounts also count as a
            // match. The loop breaks right after the removal so the for-each iterator is never
            // advanced over the changed list.
            for (IMChatRoomMember member : session.getSetting().getManagerList()) {
                if (Objects.equals(imChatRoomMember.getAccount(), member.getAccount())) {
                    session.getSetting().getManagerList().remove(member);
                    // The success event is sent only when a matching entry was actually found and
                    // removed.
                    CoreUtils.send(new RoomEvent.OnRemoveAdminSuccess(imChatRoomMember.getAccount()));
                    break;
                }
            }
        }
    }

    @Subscribe
    public void onAddBlack(ChairEvent.OnAddBlack event) {
        L.info(tag, "onAddAdmin");
        IMChatRoomMember imChatRoomMember = null;
        try {
            imChatRoomMember = JsonParserUtil.fromJson(event.getJson().getJson("member").toString(), IMChatRoomMember.class);
        } catch (Exception e) {
            L.error(tag, "onAddAdmin exception: %s", e.getMessage());
        }

        if (imChatRoomMember != null) {
            session.getSetting().getBlackList().add(imChatRoomMember);
            CoreUtils.send(new RoomEvent.OnAddBlackSuccess(imChatRoomMember.getAccount()));
        }
    }

    @Subscribe
    public void onRemoveBlack(ChairEvent.OnRemoveBlack event) {
        L.info(tag, "onRemoveAdmin");
        IMChatRoomMember imChatRoomMember = null;
        try {
            imChatRoomMember = JsonParserUtil.fromJson(event.getJson().getJson("member").toString(), IMChatRoomMember.class);
        } catch (Exception e) {
            L.error(tag, "onAddAdmin exception: %s", e.getMessage());
        }
        if (imChatRoomMember != null) {
            for (IMChatRoomMember member : session.getSetting().getBlackList()) {
                if (Objects.equals(imChatRoomMember.getAccount(), member.getAccount())) {
                    session.getSetting().getBlackList().remove(member);
                    break;
                }
            }
            // Unlike onRemoveAdmin, this success event is sent whenever the member parsed, even if
            // no entry matched.
            CoreUtils.send(new RoomEvent.OnRemoveBlackSuccess());
        }
    }

    @Override
    public void queryManagers() {
        L.info(tag, "requestRoomManager");
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = CommonParamUtil.getDefaultParam();
                params.put("uid", getUidString());
                params.put("ticket", getTicket());
                params.put("room_id", String.valueOf(session.getRoomTicket().getRoomId()));
                RetrofitManager.getInstance().request(UriProvider.fetchRoomManagers(), params, new RetrofitManager.MyCallBack<IMReportResult<List<IMChatRoomMember>>>() {
                    @Override
                    public void onError(Exception e) {
                        L.info(tag, "requestRoomManager onError: %s", e.getMessage());
                        CoreUtils.send(new RoomEvent.OnQueryManagerFailed(e.getMessage()));
                    }

                    @Override
                    public void onResponse(IMReportResult<List<IMChatRoomMember>> response) {
                        // Success is judged only by non-null data. When data is present, errmsg is
                        // not looked at.
                        if (response.getData() != null) {
                            // The list is cleared and refilled rather than replaced with a new
                            // object. A null data leaves the old contents untouched.
                            session.getSetting().getManagerList().clear();
                            session.getSetting().getManagerList().addAll(response.getData());
                            CoreUtils.send(new RoomEvent.OnQueryManagerSuccess());
                        } else {
                            L.info(tag, "requestRoomManager errorMsg: %s", response.getErrmsg());
                            CoreUtils.send(new RoomEvent.OnQueryManagerFailed(response.getErrmsg()));
                        }
                    }
                });
            }
        });
    }

    @Override
    public void queryBlackList() {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = CommonParamUtil.getDefaultParam();
                params.put("uid", getUidString());
                params.put("ticket", getTicket());
                params.put("room_id", String.valueOf(session.getRoomInfo().getRoomId()));
                RetrofitManager.getInstance().request(UriProvider.fetchRoomBlackList(), params, new RetrofitManager.MyCallBack<IMReportResult<List<IMChatRoomMember>>>() {
                    @Override
                    public void onError(Exception e) {
                        L.info(tag, "requestRoomManager onError: %s", e.getMessage());
                        CoreUtils.send(new RoomEvent.OnQueryBlackFailed(e.getMessage()));
                    }

                    @Override
                    public void onResponse(IMReportResult<List<IMChatRoomMember>> response) {
                        // As with the managers, non-null data clears and refills the session's
                        // black list in place. Null data reports failure and leaves the list as it
                        // was.
                        if (response.getData() != null) {
                            session.getSetting().getBlackList().clear();
                            session.getSetting().getBlackList().addAll(response.getData());
                            CoreUtils.send(new RoomEvent.OnQueryBlackSuccess());
                        } else {
                            L.info(tag, "requestRoomManager errorMsg: %s", response.getErrmsg());
                            CoreUtils.send(new RoomEvent.OnQueryBlackFailed(response.getErrmsg()));
                        }
                    }
                });
            }
        });
    }

    @Override
    public void requestRoomTag(int settingFlag) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("roomType", "3");
        params.put("roomId", "" + getSession().getRoomTicket().getRoomId());
        RetrofitManager.getInstance().requestWithHeader(RoomUriProvider.getRoomInfoTypeByTagUrl(), buildRequestHeaders(), params, new RetrofitManager.MyCallBack<ServiceResult<List<RoomTag>>>() {
            @Override
            public void onError(Exception e) {
                L.error(tag, "doExecution onError: ", e);
            }

            @Override
            public void onResponse(ServiceResult<List<RoomTag>> response) {
                L.debug(tag, "onResponse: " + response);
                if (response.isSuccess()) {
                    L.debug(tag, "onResponse: " + String.valueOf(response.getData()));
                    CoreUtils.send(new RoomEvent.OnGetRoomTagSuccess(response.getData()));
                }
            }
        });
    }

    @Override
    public void queryRoomBg() {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                L.info(tag, "queryTheme");
                Map<String, String> params = CommonParamUtil.getDefaultParam();
                // A positive ticket room id takes priority. Zero or below falls back to the room
                // info's id; for example, ticket 0 and info 123 sends roomId "123".
                if (session.getRoomTicket().getRoomId() > 0) {
                    params.put("roomId", "" + session.getRoomTicket().getRoomId());
                } else {
                    params.put("roomId", "" + session.getRoomInfo().getRoomId());
                }
                RetrofitManager.getInstance().requestWithHeader(RoomUriProvider.getRoomBgListUrl(), buildRequestHeaders(), params, new RetrofitManager.MyCallBack<ServiceResult<List<RoomTheme>>>() {
                    @Override
                    public void onError(Exception e) {
                        L.error(tag, "getRoomBackList Exception: ", e);
                    }

                    @Override
                    public void onResponse(ServiceResult<List<RoomTheme>> response) {
                        // Only success is broadcast. An error or rejected response is only logged,
                        // so listeners hear nothing on failure.
                        if (response.isSuccess()) {
                            CoreUtils.send(new RoomEvent.OnGetRoomBgSuccess(response.getData()));
                        } else {
                            L.info(tag, "getRoomBackList errorMsg: %s", response.getErrorMessage());
                        }
                    }
                });
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void roomInfoUpdate(ConnectEvent.RoomInfoUpdate event) {
        Json json = event.getJson().getJson("room_info");
        RoomInfo roomInfo = JsonParserUtil.fromJson(json.toString(), RoomInfo.class);
        String playInfo = roomInfo.getPlayInfo();
        L.debug(tag, "roomInfoUpdate: playInfo = " + playInfo);
        // This comparison has to run before setRoom below, which replaces the info it reads from.
        // A changed, non-empty play info is shown as a chat message built locally and delivered
        // through OnChatMessageAccept; it is not sent over the connection.
        if (!TextUtils.isEmpty(playInfo) && !playInfo.equals(session.getRoomInfo().getPlayInfo())) {
            RoomMessage roomMessage = new RoomMessage();
            RoomRuleAttachment attachment = new RoomRuleAttachment(4, 4);
            roomMessage.setTalkType(1007);
            attachment.setRule(playInfo);
            // The attachment is stamped with the local clock at the moment the push is handled.
            attachment.setTime(System.currentTimeMillis());
            roomMessage.setAttachment(attachment);
            CoreUtils.send(new RoomTalkEvent.OnChatMessageAccept(roomMessage));
        }

        // 保留本地的响铃开关与房间号，避免被推送的房间信息覆盖
        boolean ringBell = session.getRoomInfo().isHasRingBellSwitch();
        long current = session.getRoomInfo().getRoomId();
        L.info(tag, "onEnterRoomSuccess uid: " + roomInfo.getUid() + ", roomId: "
                + roomInfo.getRoomId() + ", current roomId = " + current);
        // The preserved values are read before this replacement and written back onto the room
        // info it installs.
        session.setRoom(roomInfo);
        session.getRoomInfo().setHasRingBellSwitch(ringBell);
        session.getRoomInfo().setRoomId(current);
        // Listeners are told only after the restored fields are in place, so they never see the
        // pushed room id or ring bell value.
        CoreUtils.send(new RoomEvent.OnRoomInfoUpdate());
    }

    /**
     * Sends one room announcement for each switch whose value in the response differs from its
     * snapshot taken before the request.
     */
    private void sendSwitchChangeMessages(RoomInfo result, long uid, int giftEffectSwitch, int giftCarSwitch, int contribution, int publicChatSwitch) {
        // A negative snapshot skips the check. For example, snapshot 0 with response 1 sends type
        // 156, and snapshot 1 with response 0 sends 155.
        if (giftEffectSwitch >= 0 && result.getGiftEffectSwitch() != giftEffectSwitch) {
            if (result.getGiftEffectSwitch() == 1) {
                sendRoomMessage(156, uid);
            } else {
                sendRoomMessage(155, uid);
            }
        }

        // The car switch follows the same rule: a response of 1 sends 158, and any other differing
        // value sends 157.
        if (giftCarSwitch >= 0 && result.getGiftCarSwitch() != giftCarSwitch) {
            if (result.getGiftCarSwitch() == 1) {
                sendRoomMessage(158, uid);
            } else {
                sendRoomMessage(157, uid);
            }
        }


        // Contribution needs a snapshot above 0 and picks the type from the new value: 3 sends
        // 163, 2 sends 162, and anything else sends 161.
        if (contribution > 0 && result.getContribution() != contribution) {
            if (result.getContribution() == 3) {
                sendRoomMessage(163, getUid());
            } else if (result.getContribution() == 2) {
                sendRoomMessage(162, getUid());
            } else {
                sendRoomMessage(161, getUid());
            }
        }

        L.debug(tag, "chat = " + publicChatSwitch + ", chat() = " + result.getPublicChatSwitch());
        // For public chat the type is picked from the snapshot, not from the response. For
        // example, snapshot 0 and response 1 sends 154, while snapshot 1 and response 0 sends 153.
        if (publicChatSwitch >= 0 && result.getPublicChatSwitch() != publicChatSwitch) {
            if (publicChatSwitch == 0) {
                sendRoomMessage(154, getUid());
            } else {
                sendRoomMessage(153, getUid());
            }
        }
    }

    private void sendRoomMessage(final int messageType, final long uid) {
        // Posted to the handler, so the room id is read when the runnable runs.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                RoomMessage message = new RoomMessage();
                message.setTalkType(1007);
                // The attachment's first argument is fixed at 8, and the announcement type passed
                // in becomes its second argument.
                RoomQueueMsgAttachment attachment =
                        new RoomQueueMsgAttachment(8, messageType);
                attachment.setUid(String.valueOf(uid));
                message.setRoom_id(String.valueOf(getSession().getRoomInfo().getRoomId()));
                message.setAttachment(attachment);
                // The message is addressed to the room id given as text. Its outcome is only
                // logged, with no retry and no event.
                ConnectManager.getInstance().sendMessage(
                        getSession().getRoomInfo().getRoomId() + "",
                        message, new IMCallBack() {
                            @Override
                            public void onSuccess(String data) {
                                L.debug(tag, "sendMessage onSuccess, data: %s", data);
                            }

                            @Override
                            public void onError(final int errorCode, String errorMsg) {
                                L.info(tag, "sendMessage onError, errorCode: %d, errorMsg: %s", errorCode, errorMsg);

                            }
                        });
            }
        });
    }

    @Override
    public void clearRoomCharm() {
        L.info(tag, "clearRoomCharm: uid: %s", getUidString());
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", getUidString());
        params.put("ticket", getTicket());
        params.put("roomId", String.valueOf(session.getRoomInfo().getRoomId()));
        params.put("roomUid", String.valueOf(session.getRoomInfo().getUid()));
        RetrofitManager.getInstance().request(UriProvider.clearRoomCharm(), params, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                L.error(tag, "onError: ", e);
            }

            @Override
            public void onResponse(ServiceResult response) {
                if (response == null) {
                    return;
                }

                L.info(tag, "clearRoomCharm, code: %d, msg: %s", response.getCode(), response.getErrorMessage());
            }
        });
    }

    // 切换房间魅力值开关
    @Override
    public void switchCharm() {
        // Runs on the caller's thread. Errors, null responses and unsuccessful responses all leave
        // the local charm flag untouched.
        L.info(tag, "switchRoomCharm: uid: %s", getUidString());
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", getUidString());
        params.put("roomId", String.valueOf(session.getRoomInfo().getRoomId()));
        params.put("roomUid", String.valueOf(session.getRoomInfo().getUid()));
        RetrofitManager.getInstance().request(UriProvider.switchRoomCharm(), params, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                L.error(tag, "onError: ", e);
            }

            @Override
            public void onResponse(ServiceResult response) {
                if (response == null) {
                    return;
                }

                L.info(tag, "clearRoomCharm, code: %d, msg: %s", response.getCode(), response.getErrorMessage());
                if (!response.isSuccess()) {
                    return;
                }
                // The local flag flips only on a successful response. Any non-zero value becomes
                // 0, and 0 becomes 1; for example, 2 becomes 0.
                int charmSwitch = CoreManager.getCore(IRoomService.class).getRoomSession().getRoomInfo().getCharmSwitch() != 0 ? 0 : 1;
                // The flag is written through the room service's session, and OnChairChange is
                // broadcast after it.
                CoreManager.getCore(IRoomService.class).getRoomSession().getRoomInfo().setCharmSwitch(charmSwitch);

                CoreUtils.send(new RoomEvent.OnChairChange());
            }
        });
    }

    // 推送房间
    @Override
    public void pushRoomToHome() {
        // The outcome reaches listeners only as a CommonMessage: a fixed text on a thrown error or
        // on success, and the server's message otherwise.
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", getUidString());
        params.put("ticket", getTicket());
        params.put("roomId", String.valueOf(session.getRoomInfo().getRoomId()));
        RetrofitManager.getInstance().request(UriProvider.pushRoom(), params, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                L.error(tag, "onError: ", e);
                CoreUtils.send(new BellsCommonEvent.CommonMessage("推送失败，请稍后再试"));
            }

            @Override
            public void onResponse(ServiceResult response) {
                if (response.isSuccess()) {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage("推送成功"));
                } else {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getErrorMessage()));
                }
                L.info(tag, "clearRoomCharm, code: %d, msg: %s", response.getCode(), response.getErrorMessage());
            }
        });
    }

    /**
     * 请求头
     *
     * @return 请求头参数
     */
    private Map<String, String> buildRequestHeaders() {
        // Used by the update, tag and background requests, which are sent with requestWithHeader.
        // The default headers get an Authorization value made of the token head and the token
        // joined by one space; for example, head "Bearer" and token "abc" give "Bearer abc".
        Map<String, String> params = CommonParamUtil.getDefaultHeaders(ServiceConstant.getContext());
        UserAccount userAccount = CoreManager.getCore(IUserService.class).getProfile().getAccount();
        params.put("Authorization", userAccount.getTokenHead() + " " + userAccount.getToken());
        return params;
    }
}
