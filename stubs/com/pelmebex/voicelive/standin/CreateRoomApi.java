// Stand-in for the app's own server: a user's own room (/room/get, the home tab's "my room"), the
// search of users and rooms (/search/room) and opening a room (/room-center/room/...: the room
// types, the tags of a type, openRoom). A room a user opens becomes that user's room in the state,
// so the hall lists and /room/get find it.
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class CreateRoomApi {

    /** Opening a room needs the real-name check (the app then asks the user to pass it). */
    static final int NEED_REAL_NAME = 20013;

    private final State state;
    private final RoomChannel channel;

    CreateRoomApi(State state, RoomChannel channel) {
        this.state = state;
        this.channel = channel;
    }

    /** uid -> that user's room as the RoomInfo bean (open or closed), or no data when there is none. */
    Object roomOf(Req r) {
        JSONObject room = state.roomByOwner(r.longParam("uid", r.uid()));
        return room == null ? null : channel.roomInfo(room);
    }

    /**
     * k -> the users (HomeRoomkt) whose ID contains k or whose nick contains k (any case), and the
     * owners of the rooms whose title contains k or whose room id is k.
     */
    Object search(Req r) {
        String k = r.required("k", "key").trim().toLowerCase();
        JSONArray list = new JSONArray();
        for (JSONObject u : state.users.values()) {
            if (State.needsProfile(u)) continue;
            JSONObject room = state.roomByOwner(u.getLongValue("uid"));
            boolean hit = String.valueOf(u.getLongValue("erbanNo")).contains(k)
                    || u.getString("nick").toLowerCase().contains(k)
                    || (room != null && (room.getString("title").toLowerCase().contains(k)
                    || String.valueOf(room.getLongValue("roomId")).equals(k)));
            if (hit) list.add(found(u, room));
        }
        return list;
    }

    private JSONObject found(JSONObject u, JSONObject room) {
        JSONObject item = new JSONObject(true);
        item.put("uid", u.getLongValue("uid"));
        item.put("erBanNo", u.getLongValue("erbanNo"));
        item.put("nick", u.getString("nick"));
        item.put("avatar", u.getString("avatar"));
        item.put("gender", u.getIntValue("gender"));
        if (room != null) {
            item.put("title", room.getString("title"));
            item.put("tagPict", room.getString("tagPict"));
            item.put("valid", room.getBooleanValue("valid"));
            item.put("roomId", room.getLongValue("roomId"));
            item.put("onlineNum", channel.memberUids(room.getLongValue("roomId")).size());
        }
        return item;
    }

    /** The room types (RoomType: roomType, name, pic) that have tags. */
    Object roomTypes(Req r) {
        JSONArray list = new JSONArray();
        for (Object o : state.roomTypes) {
            JSONObject t = (JSONObject) o;
            if (!tagsOf(t.getIntValue("roomType")).isEmpty()) list.add(t);
        }
        return list;
    }

    /** roomType -> its tags (RoomTag: id, name, defPic, optPic). */
    Object roomTags(Req r) {
        return tagsOf(r.intParam("roomType", 0));
    }

    private JSONArray tagsOf(int type) {
        JSONArray list = new JSONArray();
        for (Object o : state.roomTags) {
            JSONObject t = (JSONObject) o;
            if (t.getIntValue("type") == type) list.add(t);
        }
        return list;
    }

    /**
     * title, type, tagId, password -> the caller's room, opened (a new one, or the caller's closed
     * one set anew), as the OpenRoom bean. Refused without the real-name check, without a title,
     * or with a type or tag that does not exist.
     */
    Object openRoom(Req r) {
        JSONObject u = state.user(r.uid());
        if (!u.getBooleanValue("hasAuthentication")) {
            throw new ApiError(NEED_REAL_NAME, "开房间需要先完成实名认证");
        }
        String title = r.str("title");
        if (title == null || title.trim().isEmpty()) throw new ApiError(ApiError.BAD_PARAM, "请输入房间名称");
        int type = r.intParam("type", 0);
        JSONObject tag = null;
        for (Object o : tagsOf(type)) {
            if (((JSONObject) o).getIntValue("id") == r.intParam("tagId", 0)) tag = (JSONObject) o;
        }
        if (tag == null) throw new ApiError(ApiError.BAD_PARAM, "请选择房间类型和标签");

        JSONObject room = state.roomByOwner(r.uid());
        if (room == null) {
            long roomId = 0;
            for (long id : state.rooms.keySet()) roomId = Math.max(roomId, id);
            room = new JSONObject(true);
            room.put("roomId", roomId + 1);
            room.put("uid", r.uid());
            room.put("playInfo", "");
            room.put("roomDesc", "");
            room.put("backPic", "");
            room.put("publicChatSwitch", 0);
            room.put("giftEffectSwitch", 0);
            room.put("giftCarSwitch", 0);
            room.put("contribution", 0);
            room.put("whetherPretty", false);
            state.rooms.put(roomId + 1, room);
        }
        room.put("title", title.trim());
        room.put("type", type);
        room.put("tagId", tag.getIntValue("id"));
        room.put("roomTag", tag.getString("name"));
        room.put("tagPict", tag.getString("pict"));
        String pwd = r.str("password");
        room.put("roomPwd", pwd == null ? "" : pwd);
        room.put("valid", true);
        return channel.roomInfo(room);
    }
}
