// Stand-in for the app's own server: the room's seats beyond who sits on them (RoomChannel keeps
// that). The owner or a manager locks and unlocks a seat (/room/mic/lock) and closes and opens its mic
// (/room/mic/operate), each pushed to the room as QueueMicUpdateNotice and shown in the seat list on
// entering; a locked seat takes no member who sits down by themself, unless invited there. The
// owner or a manager kicks a member out of the room (/room/member/kick: ChatRoomMemberKicked to the room, then
// the member is out). A gift sent in the room adds its charm to the receiver's charm there, which
// the owner or a manager clears one member at a time (/room/charm/clearSingle); each change is pushed to the
// room as custom 33/1 (latestCharm). A seat countdown (custom 40/1 start, 40/2 stop, as the room
// passes it on) is kept per seat. The faces a member on a seat sends (/client/face/list; the face
// itself, custom 9, goes through the room as any custom message) come from the seed.
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

final class RoomSeatApi {

    private final State state;
    private final RoomChannel channel;
    /** roomId -> position -> {posState (1 locked), micState (1 closed)}. */
    private final Map<Long, Map<Integer, int[]>> mics = new HashMap<>();
    /** roomId -> uid -> charm gathered in the room. */
    private final Map<Long, Map<Long, Long>> charm = new HashMap<>();
    /** "roomId/uid" -> the seat the owner invited that member onto. */
    private final Map<String, Integer> invited = new HashMap<>();
    /** roomId -> position -> when its countdown ends (ms). */
    private final Map<Long, Map<Integer, Long>> countdowns = new HashMap<>();

    RoomSeatApi(State state, RoomChannel channel) {
        this.state = state;
        this.channel = channel;
        channel.seatApi = this;
    }

    /** roomUid, position, state (1 lock, 0 unlock) from the owner or a manager. */
    Object lock(Req r) {
        return setMic(r, 0);
    }

    /** roomUid, position, state (1 close the mic, 0 open it) from the owner or a manager. */
    Object operate(Req r) {
        return setMic(r, 1);
    }

    private Object setMic(Req r, int which) {
        JSONObject room = ownRoom(r, state.roomByOwner(r.longParam("roomUid", 0)));
        int position = r.intParam("position", -2);
        if (position < -1 || position > 7) throw new ApiError(ApiError.BAD_PARAM, "麦位不存在");
        long roomId = room.getLongValue("roomId");
        int[] mic = mics.computeIfAbsent(roomId, k -> new HashMap<>()).computeIfAbsent(position, k -> new int[2]);
        mic[which] = r.intParam("state", 0) == 1 ? 1 : 0;
        JSONObject push = new JSONObject(true);
        push.put("room_id", roomId);
        push.put("key", position);
        push.put("mic_info", micInfo(roomId, position).toJSONString());
        channel.pushRoom(roomId, "QueueMicUpdateNotice", push);
        return micInfo(roomId, position);
    }

    /** account (the member), room_id from the owner or a manager: the member is told and taken out of the room. */
    Object kick(Req r) {
        JSONObject room = ownRoom(r, state.rooms.get(r.longParam("room_id", 0)));
        long roomId = room.getLongValue("roomId");
        long account = r.longParam("account", 0);
        if (account == room.getLongValue("uid")) throw new ApiError(RoomChannel.NOT_ALLOWED, "不能踢出房主");
        if (!channel.memberUids(roomId).contains(account)) throw new ApiError(RoomChannel.NOT_ALLOWED, "用户不在房间");
        JSONObject push = new JSONObject(true);
        push.put("room_id", roomId);
        push.put("uid", account);
        push.put("reason_msg", "你已被房主踢出房间");
        channel.pushRoom(roomId, "ChatRoomMemberKicked", push);
        channel.removeMember(roomId, account);
        return null;
    }

    /** roomId, clearUid from the owner or a manager: that member's charm in the room goes back to 0. */
    Object clearSingle(Req r) {
        JSONObject room = ownRoom(r, state.rooms.get(r.longParam("roomId", 0)));
        long roomId = room.getLongValue("roomId");
        charm.computeIfAbsent(roomId, k -> new HashMap<>()).remove(r.longParam("clearUid", 0));
        pushCharm(roomId);
        return null;
    }

    /** Every member's charm in the room goes back to 0 (the owner's clear all: RoomSettingApi). */
    void clearCharm(long roomId) {
        charm.remove(roomId);
        pushCharm(roomId);
    }

    /** After /gift/send: a gift sent in a room (roomId) adds its charm to the receiver's there. */
    Object giftSent(Req r, Object answer) {
        JSONObject info = (JSONObject) answer;
        long roomId = r.longParam("roomId", 0);
        if (!state.rooms.containsKey(roomId)) return answer;
        JSONObject gift = null;
        for (Object o : state.gifts) if (((JSONObject) o).getIntValue("giftId") == info.getIntValue("giftId")) gift = (JSONObject) o;
        long worth = (long) gift.getIntValue("charm") * info.getIntValue("giftNum");
        charm.computeIfAbsent(roomId, k -> new HashMap<>()).merge(info.getLongValue("targetUid"), worth, Long::sum);
        pushCharm(roomId);
        return answer;
    }

    /**
     * A custom message passed on to the room: an invitation onto a seat (8/81: uid, micPosition) lets
     * that member sit there even when it is locked; a seat countdown (40/1 starts it for
     * micTimerCount seconds, 40/2 stops it) is kept.
     */
    void customSent(long roomId, String text) {
        JSONObject custom = text == null ? null : JSON.parseObject(text);
        JSONObject data = custom == null ? null : custom.getJSONObject("data");
        if (custom != null && data != null && custom.getIntValue("first") == 8 && custom.getIntValue("second") == 81) {
            invited.put(roomId + "/" + data.getString("uid"), data.getIntValue("micPosition"));
        }
        if (custom == null || custom.getIntValue("first") != 40) return;
        int position = data == null ? -2 : data.getIntValue("micTimerPosition");
        Map<Integer, Long> inRoom = countdowns.computeIfAbsent(roomId, k -> new HashMap<>());
        if (custom.getIntValue("second") == 1) {
            inRoom.put(position, System.currentTimeMillis() + data.getIntValue("micTimerCount") * 1000L);
        } else {
            inRoom.remove(position);
        }
    }

    /** The faces on offer -> List<FaceInfo>. */
    Object faces(Req r) {
        return state.faces;
    }

    /** The MicInfo bean of a seat. */
    JSONObject micInfo(long roomId, int position) {
        int[] mic = mics.getOrDefault(roomId, new HashMap<>()).getOrDefault(position, new int[2]);
        JSONObject info = new JSONObject(true);
        info.put("position", position);
        info.put("posState", mic[0]);
        info.put("micState", mic[1]);
        return info;
    }

    /** Whether uid may not sit down on seat position by themself: it is locked and they were not invited there. */
    boolean refuses(long roomId, int position, long uid) {
        return micInfo(roomId, position).getIntValue("posState") == 1
                && !Integer.valueOf(position).equals(invited.remove(roomId + "/" + uid));
    }

    long charm(long roomId, long uid) {
        return charm.getOrDefault(roomId, new HashMap<>()).getOrDefault(uid, 0L);
    }

    /** Seconds left of the seat's countdown, 0 when none runs. */
    long countdownLeft(long roomId, int position) {
        Long end = countdowns.getOrDefault(roomId, new HashMap<>()).get(position);
        return end == null ? 0 : Math.max(0, (end - System.currentTimeMillis() + 999) / 1000);
    }

    /** The room of the request's caller: only its owner or a manager may do this. */
    private JSONObject ownRoom(Req r, JSONObject room) {
        if (room == null) throw new ApiError(RoomChannel.ROOM_CLOSED, "房间不存在");
        if (room.getLongValue("uid") != r.uid() && !channel.admin.isManager(room.getLongValue("roomId"), r.uid())) throw new ApiError(RoomChannel.NOT_ALLOWED, "您没有权限操作");
        return room;
    }

    /** RoomCharmAttachment 33/1 to the room: each member's charm there, the highest with the hat. */
    private void pushCharm(long roomId) {
        Map<Long, Long> inRoom = charm.getOrDefault(roomId, new HashMap<>());
        long top = inRoom.values().stream().mapToLong(Long::longValue).max().orElse(0);
        JSONObject latest = new JSONObject(true);
        for (Map.Entry<Long, Long> e : inRoom.entrySet()) {
            JSONObject c = new JSONObject(true);
            c.put("value", e.getValue());
            c.put("withHat", e.getValue() > 0 && e.getValue() == top);
            c.put("hasBomb", false);
            latest.put(String.valueOf(e.getKey()), c);
        }
        JSONObject data = new JSONObject(true);
        data.put("latestCharm", latest);
        JSONObject custom = new JSONObject(true);
        custom.put("first", 33);
        custom.put("second", 1);
        custom.put("data", data);
        JSONObject push = new JSONObject(true);
        push.put("room_id", roomId);
        push.put("custom", JSON.toJSONString(custom));
        channel.pushRoom(roomId, "sendMessageReport", push);
    }
}
