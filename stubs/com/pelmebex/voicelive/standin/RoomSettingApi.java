// Stand-in for the app's own server: a room's settings. The owner or a manager changes the room
// kept in the state (/room-center/room/updateRoom: title, description, password, tag, play info,
// background, the gift effect, car, public chat and contribution-rank switches; RoomLifeApi tells
// everyone inside); the backgrounds come from the seed
// (/room-center/room/bg/getRoomBgList), the tags from the room's type
// (/room-center/room/type/getRoomInfoTypeByTag). A member pushes the room to the home page
// (/room/push: the hall's banner lists pushed rooms first, newest push first); the owner or a manager
// turns the room's charm on and off (/room/charm/switch) and clears everyone's charm there
// (/room/charm/clear, the charm RoomSeatApi keeps).
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class RoomSettingApi {

    private final State state;
    private final RoomChannel channel;
    private final RoomAdminApi admin;

    RoomSettingApi(State state, RoomChannel channel, RoomAdminApi admin) {
        this.state = state;
        this.channel = channel;
        this.admin = admin;
    }

    /** roomId and the fields to change -> the room as the RoomInfo bean (RoomLifeApi tells everyone inside). */
    Object update(Req r) {
        JSONObject room = ownRoom(r);
        String title = r.str("title");
        if (title != null && title.trim().isEmpty()) throw new ApiError(ApiError.BAD_PARAM, "请输入房间名称");
        String pwd = r.params.get("roomPwd");
        if (pwd != null && !pwd.isEmpty() && !pwd.matches("\\d{6}")) throw new ApiError(ApiError.BAD_PARAM, "房间密码为6位数字");
        JSONObject tag = r.str("tagId") == null ? null : find(tagsOf(room.getIntValue("type")), "id", r.intParam("tagId", 0));
        if (r.str("tagId") != null && tag == null) throw new ApiError(ApiError.BAD_PARAM, "房间标签不存在");
        JSONObject bg = r.str("bgId") == null ? null : find(state.roomBgs, "id", r.intParam("bgId", 0));
        if (r.str("bgId") != null && bg == null) throw new ApiError(ApiError.BAD_PARAM, "房间背景不存在");

        if (title != null) room.put("title", title.trim());
        if (pwd != null) room.put("roomPwd", pwd);
        for (String key : new String[]{"roomDesc", "playInfo"}) {
            if (r.str(key) != null) room.put(key, r.str(key));
        }
        if (tag != null) {
            room.put("tagId", tag.getIntValue("id"));
            room.put("roomTag", tag.getString("name"));
            room.put("tagPict", tag.getString("pict"));
        }
        if (bg != null) room.put("backPic", bg.getString("picUrl"));
        for (String key : new String[]{"giftEffectSwitch", "giftCarSwitch", "publicChatSwitch", "contribution"}) {
            if (r.str(key) != null) room.put(key, r.intParam(key, 0));
        }
        return channel.roomInfo(room);
    }

    /** The room backgrounds (RoomTheme: id, picUrl). */
    Object backgrounds(Req r) {
        return state.roomBgs;
    }

    /** roomId -> the tags (RoomTag) of the room's type. */
    Object tags(Req r) {
        JSONObject room = state.rooms.get(r.longParam("roomId", 0));
        if (room == null) throw new ApiError(RoomChannel.ROOM_CLOSED, "房间不存在");
        return tagsOf(room.getIntValue("type"));
    }

    /** roomId from someone inside: the room goes to the front of the home page's list. */
    Object push(Req r) {
        JSONObject room = state.rooms.get(r.longParam("roomId", 0));
        if (room == null || !room.getBooleanValue("valid")) throw new ApiError(RoomChannel.ROOM_CLOSED, "房间未开启");
        if (!channel.memberUids(room.getLongValue("roomId")).contains(r.uid())) throw new ApiError(RoomChannel.NOT_ALLOWED, "你不在该房间");
        room.put("pushedAt", System.currentTimeMillis());
        return null;
    }

    /** roomId from the owner or a manager: the room's charm goes on (1) or off (0). */
    Object switchCharm(Req r) {
        JSONObject room = ownRoom(r);
        room.put("charmSwitch", room.getIntValue("charmSwitch") == 0 ? 1 : 0);
        return null;
    }

    /** roomId from the owner or a manager: every member's charm in the room goes back to 0 (pushed by RoomSeatApi). */
    Object clearCharm(Req r) {
        channel.seatApi.clearCharm(ownRoom(r).getLongValue("roomId"));
        return null;
    }

    /** The room (roomId) of the caller, who must own or manage it. */
    private JSONObject ownRoom(Req r) {
        JSONObject room = state.rooms.get(r.longParam("roomId", 0));
        if (room == null) throw new ApiError(RoomChannel.ROOM_CLOSED, "房间不存在");
        if (room.getLongValue("uid") != r.uid() && !admin.isManager(room.getLongValue("roomId"), r.uid())) throw new ApiError(RoomChannel.NOT_ALLOWED, "您没有权限操作");
        return room;
    }

    private JSONArray tagsOf(int type) {
        JSONArray list = new JSONArray();
        for (Object o : state.roomTags) {
            if (((JSONObject) o).getIntValue("type") == type) list.add(o);
        }
        return list;
    }

    private static JSONObject find(JSONArray list, String key, int value) {
        for (Object o : list) {
            if (((JSONObject) o).getIntValue(key) == value) return (JSONObject) o;
        }
        return null;
    }
}
