// Stand-in for the app's own server: a room's PK. The owner (or a manager) starts one between two
// members of the room (/room/pk/save: by people, pkType 1, or by charm, pkType 2, for timing
// seconds); gifts sent to a side meanwhile (/gift/send) count for it: the number of different
// senders, or the charm the gifts bring. The room is told by custom messages 19/second on
// sendMessageReport: 1 started, 4 new values, 2 ended with a winner, 3 ended without one (a draw
// or cancelled by /room/pk/cancel). /room/pk/result gives the running PK (timing = seconds left)
// or none, /room/pk/history the room's ended PKs, newest first.
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class RoomPkApi {

    /** Not allowed (not the owner or a manager, or no PK running). */
    static final int PK_REFUSED = 3001;
    /** The animation the room plays for the winner. */
    static final String WIN_SVGA = "https://pic.example/svga/pk_win.svga";

    /** A running PK: the PkBean shown, the senders to each side and when it ends. */
    private static final class Pk {
        final JSONObject bean;
        final long roomId;
        final long endsAt;
        final Set<Long> redSenders = new HashSet<>();
        final Set<Long> blueSenders = new HashSet<>();

        Pk(JSONObject bean, long roomId, long endsAt) {
            this.bean = bean;
            this.roomId = roomId;
            this.endsAt = endsAt;
        }
    }

    private final State state;
    private final RoomChannel channel;
    /** roomId -> the PK running there. */
    private final Map<Long, Pk> running = new HashMap<>();
    /** roomId -> ended PKs (PkVoteInfo), newest first. */
    private final Map<Long, JSONArray> history = new HashMap<>();
    private final ScheduledThreadPoolExecutor clock = new ScheduledThreadPoolExecutor(1, r -> {
        Thread t = new Thread(r, "standin-pk");
        t.setDaemon(true);
        return t;
    });

    RoomPkApi(State state, RoomChannel channel) {
        this.state = state;
        this.channel = channel;
        clock.setKeepAliveTime(1, TimeUnit.SECONDS);
        clock.allowCoreThreadTimeOut(true);
    }

    /** roomId, initiateUid, receiveUid, pkType, timing: starts the room's PK. */
    Object save(Req r) {
        JSONObject room = managedRoom(r);
        long roomId = room.getLongValue("roomId");
        if (running.containsKey(roomId)) throw new ApiError(PK_REFUSED, "PK进行中，请等待结束");
        long red = r.longParam("initiateUid", 0);
        long blue = r.longParam("receiveUid", 0);
        int pkType = r.intParam("pkType", 0);
        int timing = r.intParam("timing", 0);
        if (red == 0 || blue == 0 || red == blue) throw new ApiError(ApiError.BAD_PARAM, "请选择PK双方");
        if (!channel.memberUids(roomId).contains(red) || !channel.memberUids(roomId).contains(blue)) {
            throw new ApiError(ApiError.BAD_PARAM, "PK成员不在房间");
        }
        if (pkType != 1 && pkType != 2) throw new ApiError(ApiError.BAD_PARAM, "PK类型错误");
        if (timing <= 0) throw new ApiError(ApiError.BAD_PARAM, "PK时间错误");
        JSONObject a = state.user(red);
        JSONObject b = state.user(blue);
        JSONObject bean = new JSONObject(true);
        bean.put("initiateUid", red);
        bean.put("initiateNick", a.getString("nick"));
        bean.put("initiateAvatar", a.getString("avatar"));
        bean.put("receiveUid", blue);
        bean.put("receiveNick", b.getString("nick"));
        bean.put("receiveAvatar", b.getString("avatar"));
        bean.put("redCamp", 0L);
        bean.put("blueCamp", 0L);
        bean.put("pkType", pkType);
        bean.put("timing", timing);
        bean.put("content", a.getString("nick") + " 与 " + b.getString("nick") + " 的PK开始了");
        Pk pk = new Pk(bean, roomId, System.currentTimeMillis() + timing * 1000L);
        running.put(roomId, pk);
        clock.schedule(() -> {
            synchronized (state) {
                if (running.get(roomId) == pk) end(pk, false);
            }
        }, timing, TimeUnit.SECONDS);
        push(roomId, 1, bean);
        return null;
    }

    /** roomId: ends the room's PK at once, without a winner. */
    Object cancel(Req r) {
        JSONObject room = managedRoom(r);
        Pk pk = running.get(room.getLongValue("roomId"));
        if (pk == null) throw new ApiError(PK_REFUSED, "当前没有进行中的PK");
        end(pk, true);
        return null;
    }

    /** roomId: the running PK (PkBean, timing = seconds left), or none. */
    Object result(Req r) {
        Pk pk = running.get(r.longParam("roomId", 0));
        if (pk == null) return null;
        JSONObject bean = (JSONObject) pk.bean.clone();
        bean.put("timing", (int) Math.max(0, (pk.endsAt - System.currentTimeMillis() + 999) / 1000));
        return bean;
    }

    /** roomId, pageNum, pageSize: the room's ended PKs (List<PkVoteInfo>), newest first. */
    Object history(Req r) {
        JSONArray all = history.getOrDefault(r.longParam("roomId", 0), new JSONArray());
        int size = Math.max(1, r.intParam("pageSize", 20));
        int from = Math.max(0, r.intParam("pageNum", 1) - 1) * size;
        JSONArray page = new JSONArray();
        for (int i = from; i < all.size() && i < from + size; i++) page.add(all.get(i));
        return page;
    }

    /** After /gift/send (its GiftReceiveInfo): a gift to a side of the sender's room's PK counts. */
    Object giftSent(Object answer) {
        JSONObject info = (JSONObject) answer;
        long from = info.getLongValue("uid");
        JSONObject room = state.roomByOwner(channel.roomOwnerOf(from));
        Pk pk = room == null ? null : running.get(room.getLongValue("roomId"));
        if (pk == null) return answer;
        long to = info.getLongValue("targetUid");
        boolean red = to == pk.bean.getLongValue("initiateUid");
        if (!red && to != pk.bean.getLongValue("receiveUid")) return answer;
        String camp = red ? "redCamp" : "blueCamp";
        if (pk.bean.getIntValue("pkType") == 1) {
            Set<Long> senders = red ? pk.redSenders : pk.blueSenders;
            senders.add(from);
            pk.bean.put(camp, (long) senders.size());
        } else {
            long charm = 0;
            for (Object o : state.gifts) {
                JSONObject g = (JSONObject) o;
                if (g.getIntValue("giftId") == info.getIntValue("giftId")) charm = (long) g.getIntValue("charm") * info.getIntValue("giftNum");
            }
            pk.bean.put(camp, pk.bean.getLongValue(camp) + charm);
        }
        push(pk.roomId, 4, pk.bean);
        return answer;
    }

    /** For tests: the room's time is up now, as when its clock runs out. */
    boolean timeUp(long roomId) {
        Pk pk = running.get(roomId);
        if (pk == null) return false;
        end(pk, false);
        return true;
    }

    /** A copy of the running PK's bean, or null. */
    JSONObject current(long roomId) {
        Pk pk = running.get(roomId);
        return pk == null ? null : (JSONObject) pk.bean.clone();
    }

    /** Ends pk: into the history; a winner (more for a side, not cancelled) as 19/2, else 19/3. */
    private void end(Pk pk, boolean cancelled) {
        running.remove(pk.roomId);
        JSONObject b = pk.bean;
        long red = b.getLongValue("redCamp");
        long blue = b.getLongValue("blueCamp");
        int redResult = cancelled || red == blue ? 3 : red > blue ? 1 : 2;
        JSONObject record = new JSONObject(true);
        record.put("initiateUid", b.getLongValue("initiateUid"));
        record.put("initiateNick", b.getString("initiateNick"));
        record.put("initiateAvatar", b.getString("initiateAvatar"));
        record.put("initiateValue", red);
        record.put("initiateResult", redResult);
        record.put("receiveUid", b.getLongValue("receiveUid"));
        record.put("receiveNick", b.getString("receiveNick"));
        record.put("receiveAvatar", b.getString("receiveAvatar"));
        record.put("receiveValue", blue);
        record.put("receiveResult", redResult == 3 ? 3 : 3 - redResult);
        record.put("pkType", b.getIntValue("pkType"));
        record.put("timing", b.getIntValue("timing"));
        record.put("time", System.currentTimeMillis());
        history.computeIfAbsent(pk.roomId, k -> new JSONArray()).add(0, record);
        if (redResult == 3) {
            JSONObject data = (JSONObject) b.clone();
            data.put("content", cancelled ? "PK已结束" : "PK结束，双方打平");
            push(pk.roomId, 3, data);
            return;
        }
        String side = redResult == 1 ? "initiate" : "receive";
        JSONObject win = new JSONObject(true);
        win.put("uid", b.getLongValue(side + "Uid"));
        win.put("nick", b.getString(side + "Nick"));
        win.put("avatar", b.getString(side + "Avatar"));
        win.put("content", "恭喜 " + b.getString(side + "Nick") + " 赢得了PK");
        win.put("svgUrl", WIN_SVGA);
        win.put("timestamp", System.currentTimeMillis());
        push(pk.roomId, 2, win);
    }

    /** The room of roomId, if the caller owns or manages it. */
    private JSONObject managedRoom(Req r) {
        JSONObject room = state.rooms.get(r.longParam("roomId", 0));
        if (room == null) throw new ApiError(ApiError.BAD_PARAM, "房间不存在");
        if (room.getLongValue("uid") != r.uid() && !channel.admin.isManager(room.getLongValue("roomId"), r.uid())) throw new ApiError(PK_REFUSED, "只有房主或管理员可以操作PK");
        return room;
    }

    /** The custom message 19/second with data, to everyone in the room. */
    private void push(long roomId, int second, JSONObject data) {
        JSONObject custom = new JSONObject(true);
        custom.put("first", 19);
        custom.put("second", second);
        custom.put("data", data);
        JSONObject push = new JSONObject(true);
        push.put("room_id", roomId);
        push.put("custom", custom.toJSONString());
        channel.pushRoom(roomId, "sendMessageReport", push);
    }
}
