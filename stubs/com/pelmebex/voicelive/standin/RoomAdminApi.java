// Stand-in for the app's own server: a room's managers and blacklist and the search of its online
// members. The owner marks managers (/room/manager/mark, is_add 1 or 0), the owner or a manager marks
// users on the blacklist (/room/blacklist/mark), which RoomChannel reads when a user enters; the lists
// (/room/manager/list, /room/blacklist/list) are IMChatRoomMember beans; each change is pushed to the
// room (ChatRoomManagerAdd/Remove, ChatRoomMemberBlackAdd/Remove with the member). A room's seeded
// "managers" and "blacklist" are its starting lists. /room/member/search finds the online members
// whose nick holds the name.
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class RoomAdminApi {

    private final State state;
    private final RoomChannel channel;
    /** roomId -> uids of the room's managers, in the order they were made managers. */
    private final Map<Long, Set<Long>> managers = new HashMap<>();

    RoomAdminApi(State state, RoomChannel channel) {
        this.state = state;
        this.channel = channel;
        channel.admin = this;
        for (JSONObject room : state.rooms.values()) {
            JSONArray seeded = (JSONArray) room.remove("managers");
            if (seeded != null) for (Object uid : seeded) managersOf(room.getLongValue("roomId")).add(((Number) uid).longValue());
            // RoomChannel looks the entering uid (a long) up in the blacklist: keep its entries longs.
            JSONArray black = new JSONArray();
            for (Object uid : blacklist(room)) black.add(((Number) uid).longValue());
            room.put("blacklist", black);
        }
    }

    /** Whether uid is a manager of the room (by room id). */
    boolean isManager(long roomId, long uid) {
        return managersOf(roomId).contains(uid);
    }

    List<Long> managers(long roomId) {
        return new ArrayList<>(managersOf(roomId));
    }

    /** room_id -> the managers' IMChatRoomMember beans. */
    Object managerList(Req r) {
        return members(managersOf(room(r).getLongValue("roomId")));
    }

    /** room_id -> the blacklisted users' IMChatRoomMember beans. */
    Object blackList(Req r) {
        return members(blacklist(room(r)));
    }

    /** room_id, account, is_add (1 makes a manager, 0 takes it back): the owner's call. */
    Object markManager(Req r) {
        JSONObject room = room(r);
        long roomId = room.getLongValue("roomId");
        if (room.getLongValue("uid") != r.uid()) throw new ApiError(RoomChannel.NOT_ALLOWED, "只有房主可以设置管理员");
        JSONObject target = target(r, room);
        long uid = target.getLongValue("uid");
        boolean add = r.intParam("is_add", 0) == 1;
        if (add ? !managersOf(roomId).add(uid) : !managersOf(roomId).remove(uid)) return null;
        push(roomId, add ? "ChatRoomManagerAdd" : "ChatRoomManagerRemove", target);
        return null;
    }

    /** room_id, account, is_add (1 blacklists, 0 takes the user off): the owner's or a manager's call. */
    Object markBlack(Req r) {
        JSONObject room = room(r);
        long roomId = room.getLongValue("roomId");
        if (room.getLongValue("uid") != r.uid() && !isManager(roomId, r.uid())) throw new ApiError(RoomChannel.NOT_ALLOWED, "没有权限");
        JSONObject target = target(r, room);
        long uid = target.getLongValue("uid");
        JSONArray black = blacklist(room);
        boolean add = r.intParam("is_add", 0) == 1;
        if (add == black.contains(uid)) return null;
        if (add) black.add(uid);
        else black.remove(Long.valueOf(uid));
        push(roomId, add ? "ChatRoomMemberBlackAdd" : "ChatRoomMemberBlackRemove", target);
        return null;
    }

    /** room_id, name -> the IMChatRoomMember beans of the users inside whose nick holds name. */
    Object search(Req r) {
        String name = r.str("name");
        if (State.isEmpty(name)) throw new ApiError(ApiError.BAD_PARAM, "请输入昵称");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject m : channel.members(room(r).getLongValue("roomId"))) {
            if (m.getString("nick") != null && m.getString("nick").toLowerCase().contains(name.trim().toLowerCase())) found.add(m);
        }
        return found;
    }

    private Set<Long> managersOf(long roomId) {
        return managers.computeIfAbsent(roomId, k -> new LinkedHashSet<>());
    }

    /** The room's blacklist (a room opened later has none yet). */
    static JSONArray blacklist(JSONObject room) {
        JSONArray black = room.getJSONArray("blacklist");
        if (black == null) room.put("blacklist", black = new JSONArray());
        return black;
    }

    /** The room of room_id: the owner's uid (as the app's enter ticket holds it) or the room id. */
    private JSONObject room(Req r) {
        long id = r.longParam("room_id", 0);
        JSONObject room = state.roomByOwner(id);
        if (room == null) room = state.rooms.get(id);
        if (room == null) throw new ApiError(RoomChannel.ROOM_CLOSED, "房间不存在");
        return room;
    }

    /** The user of account, who must not be the room's owner. */
    private JSONObject target(Req r, JSONObject room) {
        JSONObject u = state.user(r.longParam("account", 0));
        if (u == null) throw new ApiError(ApiError.NO_USER, "用户不存在");
        if (u.getLongValue("uid") == room.getLongValue("uid")) throw new ApiError(RoomChannel.NOT_ALLOWED, "不能对房主操作");
        return u;
    }

    private List<JSONObject> members(Iterable<?> uids) {
        List<JSONObject> list = new ArrayList<>();
        for (Object uid : uids) list.add(RoomChannel.member(state.user(((Number) uid).longValue())));
        return list;
    }

    private void push(long roomId, String route, JSONObject user) {
        JSONObject push = new JSONObject(true);
        push.put("room_id", roomId);
        push.put("member", RoomChannel.member(user));
        channel.pushRoom(roomId, route, push);
    }
}
