/*
 * Maintains the session's online member list and turns member arrivals into chat entries. Room
 * entry through dispatchIM starts a member fetch on the worker handler; its result replaces the
 * session list and is announced by event. Player-change events update the online count and merge
 * the arriving member into that list, and a member accepted by isOwner goes to chair -1. Unless
 * the member is the local user on a rejoin, it is then queued, and after 800 ms a come-in event
 * and a talk-type-8 message for TalkCtrl follow. Name search and charm clearing are separate
 * server requests, and search results are only announced, never stored.
 */
package com.jaldavia.service.impl.room.basicmgr;

import com.jaldavia.service.api.connect.PlayerEvent;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.info.RoomIMInfo;
import com.jaldavia.service.api.room.manager.IUserListCtrl;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Json;
import com.dalvenix.core.util.JsonParserUtil;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.im.custom.bean.RoomMessage;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;
import com.pelridor.xchat_framework.util.util.JavaUtil;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

public class UserListCtrl extends BaseCtrl implements IUserListCtrl {
    private static String logTag = "UserListCtrl";

    @Override
    public void dispatchIM(RoomIMInfo msg) {
        super.dispatchIM(msg);
        // Each IM dispatch starts a fresh fetch from offset 0.
        queryOnlineMembers(0, 100);
    }

    @Subscribe
    public void onPlayerChange(final PlayerEvent.OnPlayerChange event) {
        L.info(logTag, "onPlayerChange");
        final RoomMessage message = event.getMessage();
        // Talk type 8 is set first so that this same message object, once it carries the member,
        // is what TalkCtrl later appends.
        message.setTalkType(8);
        try {
            Json json = event.getJson();
            // The member, online_num and timestamp (0 when absent) come from the event Json. An
            // exception at any step, including this parse, skips every later update and is only
            // logged, so the online count is not announced either.
            final IMChatRoomMember member = JsonParserUtil.fromJson(json.getStr("member"), IMChatRoomMember.class);
            int online_num = json.getIntValue("online_num");
            long ts = json.getLongOr("timestamp", 0L);
            // The count is announced even when no member could be parsed from the event.
            CoreUtils.send(new RoomEvent.OnRoomOnlineNumberChange(online_num));
            if (member != null) {
                member.setOnline_num(online_num);
                member.setTimestamp(ts);
                message.setImChatRoomMember(member);
                // Any entry already listed for this account is replaced by the new member.
                for (IMChatRoomMember listed : session.getUserList().getUserList()) {
                    if (Objects.equals(listed.getAccount(), member.getAccount())) {
                        session.getUserList().getUserList().remove(listed);
                    }
                }
                session.getUserList().getUserList().add(member);
                // isOwner receives the account converted with JavaUtil.toLong. A match places the
                // member at chair index -1 and asks the chair view to refresh.
                if (isOwner(JavaUtil.toLong(member.getAccount()))) {
                    session.getChairsInfo().setChairPlayer(member, -1);
                    CoreUtils.send(new RoomEvent.OnUpdateChairView());
                }
                // For the local user on a rejoin, the list and chair updates above still apply,
                // but no queue entry, come-in event or chat line is produced.
                if (Objects.equals(member.getAccount(), getUidString()) && session.getEnterInfo().isRejoin()) {
                    return;
                }
                session.getUserList().getMemberComeMsgQueue().offer(member);
                // The 800 ms delay runs on the worker handler. The chat line is added through
                // IRoomService's TalkCtrl, so it passes through that controller's 500-entry cap
                // and show event.
                getHandler().postDelay(new Runnable() {
                    @Override
                    public void run() {
                        CoreUtils.send(new RoomEvent.OnRoomPlayerComeIn(member.getAccount()));
                        CoreManager.getCore(IRoomService.class).getRoomBasicMgr().getTalkCtrl().addMessage(message);
                    }
                }, 800L);
            }
        } catch (Exception e) {
            L.info(logTag, "onPlayerChange：", e);
        }
    }

    @Subscribe
    public void onReconnectPlayerChange(final PlayerEvent.OnReconnectPlayerChange event) {
        L.info(logTag, "onReconnectPlayerChange");
        try {
            Json json = event.getJson();
            int online_num = json.getIntValue("online_num");
            // On reconnect only the online count is refreshed; the member list and chat are left
            // as they are.
            CoreUtils.send(new RoomEvent.OnRoomOnlineNumberChange(online_num));
        } catch (Exception e) {
            L.info(logTag, "onReconnectPlayerChange：", e);
        }
    }

    @Override
    public void queryOnlineMembers(final int start, final int pageCount) {
        L.info(logTag, "requestPlayerList start: %d, pageCount: %d", start, pageCount);
        // The request is built inside a task posted to the worker handler, so the session room id
        // and credentials are read there rather than on the caller's thread.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                Map<String, String> param = CommonParamUtil.getDefaultParam();
                param.put("room_id", String.valueOf(session.getRoomInfo().getRoomId()));
                param.put("uid", getUidString());
                param.put("ticket", getTicket());
                param.put("limit", "100");
                param.put("start", String.valueOf(start));
                RetrofitManager.getInstance().doRequest(UriProvider.fetchRoomMembers(), param, new RetrofitManager.MyCallBack<Json>() {
                    @Override
                    public void onResponse(Json json) {
                        handleUserListResponse(json);
                    }

                    @Override
                    public void onError(Exception e) {
                        L.error(logTag, "onError:", e);
                        CoreUtils.send(new RoomEvent.OnGetUserListFailed(e.getMessage()));
                    }

                    public void handleUserListResponse(Json json) {
                        try {
                            // A non-null list replaces the session list wholesale by clear then
                            // addAll, so members merged earlier by onPlayerChange are dropped
                            // unless the server returns them. A null list reports failure with a
                            // fixed message, and an exception reports its own message and logs the
                            // raw response.
                            List<IMChatRoomMember> members = JsonParserUtil.fromJsonList(json.getStr("data"), IMChatRoomMember.class);
                            if (members != null) {
                                session.getUserList().getUserList().clear();
                                session.getUserList().getUserList().addAll(members);
                                CoreUtils.send(new RoomEvent.OnGetUserListSuccess(members));
                            }else {
                                CoreUtils.send(new RoomEvent.OnGetUserListFailed("没有数据"));
                            }
                        } catch (Exception e) {
                            CoreUtils.send(new RoomEvent.OnGetUserListFailed(e.getMessage()));
                            L.info(logTag, "response: %s", json.toString());
                        }
                    }
                });
            }
        });
    }

    @Override
    public void clearCharm(long removeUid) {
        // Asks the server to clear one user's charm in this room. Unlike the two queries, this is
        // not posted to the handler. A null response is ignored and any other result is only
        // logged, with no event.
        Map<String, String> param = CommonParamUtil.getDefaultParam();
        param.put("roomId", String.valueOf(session.getRoomInfo().getRoomId()));
        param.put("uid", getUidString());
        param.put("ticket", getTicket());
        param.put("clearUid", removeUid + "");
        RetrofitManager.getInstance().doRequest(UriProvider.clearSingleCharm(), param, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                handleCharmResult(response);
            }

            @Override
            public void onError(Exception e) {
                L.error(logTag, "onError:", e);
            }

            public void handleCharmResult(ServiceResult response) {
                if (response == null)
                    return;
                L.info(logTag, "clearUserRoomCharm, code: %d, msg: %s", response.getCode(), response.getErrorMessage());
            }
        });
    }

    @Override
    public void searchOnlineMembers(final int start, final int pageCount, final String name) {
        L.info(logTag, "searchOnLinePlayer start: %d, pageCount: %d", start, pageCount);
        // Same request flow as queryOnlineMembers but with a name filter and no paging fields in
        // the parameters. Results never touch the session list.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                Map<String, String> param = CommonParamUtil.getDefaultParam();
                param.put("room_id", String.valueOf(session.getRoomInfo().getRoomId()));
                param.put("uid", getUidString());
                param.put("ticket", getTicket());
                param.put("name", name);
                RetrofitManager.getInstance().doRequest(UriProvider.searchRoomOnLineByName(), param, new RetrofitManager.MyCallBack<Json>() {
                    @Override
                    public void onResponse(Json json) {
                        handleSearchResponse(json);
                    }

                    @Override
                    public void onError(Exception e) {
                        L.error(logTag, "onError:", e);
                        // Failures reuse OnGetUserListFailed, so listeners cannot tell a failed
                        // search from a failed list fetch by event type.
                        CoreUtils.send(new RoomEvent.OnGetUserListFailed(e.getMessage()));
                    }

                    public void handleSearchResponse(Json json) {
                        try {
                            List<IMChatRoomMember> members = JsonParserUtil.fromJsonList(json.getStr("data"), IMChatRoomMember.class);
                            if (members != null) {
                                // Only success has its own event, OnGetSearchUserListSuccess,
                                // which carries the parsed members.
                                CoreUtils.send(new RoomEvent.OnGetSearchUserListSuccess(members));
                            }else {
                                CoreUtils.send(new RoomEvent.OnGetUserListFailed("没有数据"));
                            }
                        } catch (Exception e) {
                            CoreUtils.send(new RoomEvent.OnGetUserListFailed(e.getMessage()));
                            L.info(logTag, "response: %s", json.toString());
                        }
                    }
                });
            }
        });
    }
}
