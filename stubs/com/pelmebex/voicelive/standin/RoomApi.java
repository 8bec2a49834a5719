// Stand-in for the app's own server: the room HTTP routes the room screen calls on entering and
// leaving (/room/userIn, /room/userOut: which room a user reports being in; a room entered becomes the
// newest of the user's footprints) and the room's online member list (/room/member/list), read from
// the room channel's members; the room a user is in, for "find Ta" (/room-center/room/getImRoom).
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class RoomApi {

    private final State state;
    private final RoomChannel channel;
    /** uid -> owner uid of the room the user last reported entering. */
    private final Map<Long, Long> reportedIn = new HashMap<>();

    RoomApi(State state, RoomChannel channel) {
        this.state = state;
        this.channel = channel;
    }

    /** roomUid (the owner) -> the room's id; the room must be open. */
    Object userIn(Req r) {
        JSONObject room = state.roomByOwner(r.longParam("roomUid", 0));
        if (room == null || !room.getBooleanValue("valid")) throw new ApiError(RoomChannel.ROOM_CLOSED, "房间未开启");
        reportedIn.put(r.uid(), room.getLongValue("uid"));
        long roomId = room.getLongValue("roomId");
        JSONArray prints = state.user(r.uid()).getJSONArray("footprints");
        if (prints == null) state.user(r.uid()).put("footprints", prints = new JSONArray());
        prints.removeIf(id -> ((Number) id).longValue() == roomId);
        prints.add(0, roomId);
        return room.getLongValue("roomId");
    }

    Object userOut(Req r) {
        Long roomUid = reportedIn.remove(r.uid());
        return roomUid == null ? 0 : roomUid;
    }

    /** uid (the queried user; the caller signs in by the bearer token) -> owner uid of the room uid is in, 0 for none. */
    Object imRoom(Req r) {
        if (state.sessionByToken(r.bearerToken()) == null) throw new ApiError(ApiError.LOGIN_AGAIN, "登录已失效，请重新登录");
        return channel.roomOwnerOf(r.longParam("uid", 0));
    }

    /** room_id, start, limit -> the IMChatRoomMember beans of the users inside, in order of entry. */
    Object members(Req r) {
        List<JSONObject> all = channel.members(r.longParam("room_id", 0));
        int start = Math.max(0, Math.min(r.intParam("start", 0), all.size()));
        int end = Math.min(all.size(), start + Math.max(0, r.intParam("limit", 100)));
        return all.subList(start, end);
    }
}
