// Stand-in for the app's own server: the websocket room channel. Requests are
// {"id":n,"route":r,"req_data":{...}}, answers {"id":n,"route":r,"res_data":{"errno":0,"errmsg":"","data":{...}}},
// pushes {"route":r,"req_data":{...}} (the shapes ConnectService, IMModelFactory and IMReportBean read).
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class RoomChannel extends WebSocketServer {

    /** Sign in again: no or stale uid+ticket. */
    static final int LOGIN_INVALID = 100100;
    /** Signed in elsewhere (the kickoff push). */
    static final int KICKED = 100101;
    /** The room is not open (the owner is offered to open it). */
    static final int ROOM_CLOSED = 100203;
    /** Entry refused (shown as a message). */
    static final int NOT_ALLOWED = 100205;
    /** The room is locked: a password is needed. */
    static final int NEED_PASSWORD = 100206;
    static final int UNKNOWN_ROUTE = 100404;

    interface Handler {
        Object handle(Peer peer, JSONObject req);
    }

    /** One connection: the signed-in uid (0 before login) and the room it is in (0 for none). */
    static final class Peer {
        final WebSocket conn;
        long uid;
        long roomId;

        Peer(WebSocket conn) {
            this.conn = conn;
        }
    }

    private final State state;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<Long, Peer> peers = new HashMap<>();
    /** roomId -> uid -> IMChatRoomMember, in order of entry. */
    private final Map<Long, LinkedHashMap<Long, JSONObject>> members = new HashMap<>();
    /** roomId -> seat position (0..7) -> uid of the user sitting there. */
    private final Map<Long, Map<Integer, Long>> seats = new HashMap<>();
    /** uids in the lobby square, in order of entry. */
    private final java.util.Set<Long> square = new java.util.LinkedHashSet<>();
    /** Pushes that must follow the answer of the request being handled. */
    private final List<Runnable> afterAnswer = new ArrayList<>();
    private final CountDownLatch started = new CountDownLatch(1);
    /**
     * Asks the selector again to write what a connection still holds. Java-WebSocket's selector can
     * lose the write request of an answer sent from a worker thread; that answer then waits for the
     * connection's next message, which may never come.
     */
    private final java.util.Timer flusher = new java.util.Timer("standin-ws-flush", true);
    private volatile Exception startError;
    /** Told when someone takes a seat (their mic history). */
    MeetApi meet;
    /** The seats' lock and mic states, charm and countdowns. */
    RoomSeatApi seatApi;
    /** The rooms' managers. */
    RoomAdminApi admin;
    /** Told of each socket sign-in (the uid), after its answer. */
    java.util.function.LongConsumer onLogin = uid -> { };

    RoomChannel(State state, int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.state = state;
        setReuseAddr(true);
        routes.put("login", this::login);
        routes.put("enterChatRoom", this::enterRoom);
        routes.put("exitChatRoom", this::exitRoom);
        routes.put("heartbeat", (p, req) -> null);
        routes.put("enterMakeFriendsSquareRoom", this::enterSquare);
        routes.put("exitMakeFriendsSquareRoom", this::exitSquare);
        routes.put("sendTextReport", this::sendText);
        routes.put("sendMessageReport", this::sendCustom);
        routes.put("upMic", this::upMic);
        routes.put("downMic", this::downMic);
    }

    void startAndWait() {
        start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("websocket did not start");
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        if (startError != null) throw new IllegalStateException("websocket did not start", startError);
    }

    // ---- routes

    private Object login(Peer p, JSONObject req) {
        long uid = req.getLongValue("uid");
        String ticket = req.getString("ticket");
        if (State.isEmpty(ticket)) ticket = req.getString("token");
        if (state.sessionFor(uid, ticket) == null) throw new ApiError(LOGIN_INVALID, "登录已失效，请重新登录");
        Peer earlier = peers.get(uid);
        if (earlier != null && earlier != p) kick(uid, "您的账号在其他设备登录，如非本人操作请及时修改密码");
        if (p.uid != 0 && p.uid != uid) drop(p);
        p.uid = uid;
        peers.put(uid, p);
        afterAnswer.add(() -> onLogin.accept(uid));
        JSONObject data = new JSONObject(true);
        data.put("uid", uid);
        return data;
    }

    /** room_id is the owner's uid (as IMModelFactory sends it) or the room id. */
    private Object enterRoom(Peer p, JSONObject req) {
        long id = req.getLongValue("room_id");
        JSONObject room = state.roomByOwner(id);
        if (room == null) room = state.rooms.get(id);
        if (room == null || !room.getBooleanValue("valid")) throw new ApiError((room == null ? id : room.getLongValue("uid")) == p.uid ? ROOM_CLOSED : NOT_ALLOWED, "房间未开启");
        long roomId = room.getLongValue("roomId");
        boolean owner = room.getLongValue("uid") == p.uid;
        JSONArray black = room.getJSONArray("blacklist");
        if (black != null && black.contains(p.uid)) throw new ApiError(NOT_ALLOWED, "你已被房主拉黑，无法进入该房间");
        LinkedHashMap<Long, JSONObject> inRoom = members.computeIfAbsent(roomId, k -> new LinkedHashMap<>());
        boolean already = inRoom.containsKey(p.uid);
        String pwd = room.getString("roomPwd");
        if (!owner && !already && !State.isEmpty(pwd) && !pwd.equals(req.getString("room_pwd"))) {
            throw new ApiError(NEED_PASSWORD, State.isEmpty(req.getString("room_pwd")) ? "房间已上锁，请输入密码" : "密码错误");
        }
        if (p.roomId != 0 && p.roomId != roomId) leave(p);
        JSONObject member = member(state.user(p.uid));
        inRoom.put(p.uid, member);
        p.roomId = roomId;

        JSONObject push = new JSONObject(true);
        push.put("room_id", roomId);
        push.put("online_num", inRoom.size());
        if (already) {
            afterAnswer.add(() -> push(p, "reconnectChatRoomMemberIn", push));
        } else {
            push.put("member", member);
            push.put("timestamp", System.currentTimeMillis());
            afterAnswer.add(() -> pushRoom(roomId, "chatRoomMemberIn", push));
        }
        JSONObject data = new JSONObject(true);
        data.put("room_info", roomInfo(room));
        data.put("member", member);
        data.put("mic_info", "");
        data.put("queue_list", queue(room));
        return data;
    }

    /** The lobby square: one room for everyone, beside the chat room a user may be in. */
    private Object enterSquare(Peer p, JSONObject req) {
        if (req.getLongValue("room_id") != state.square.getLongValue("roomId")) throw new ApiError(ROOM_CLOSED, "广场不存在");
        square.add(p.uid);
        JSONObject data = new JSONObject(true);
        data.put("room_id", state.square.getLongValue("roomId"));
        data.put("online_num", square.size());
        return data;
    }

    private Object exitSquare(Peer p, JSONObject req) {
        square.remove(p.uid);
        return null;
    }

    List<Long> squareUids() {
        return new ArrayList<>(square);
    }

    /** Pushes to everyone in the lobby square. */
    void pushSquare(String route, JSONObject reqData) {
        for (Long uid : square) {
            Peer p = peers.get(uid);
            if (p != null) push(p, route, reqData);
        }
    }

    /** A route served by another stand-in class (SquareApi). */
    void route(String name, Handler h) {
        routes.put(name, h);
    }

    /** Runs r after the answer of the request being handled. */
    void later(Runnable r) {
        afterAnswer.add(r);
    }

    private Object exitRoom(Peer p, JSONObject req) {
        if (p.roomId != 0) leave(p);
        return null;
    }

    /** A public chat text: passed on to everyone in the room (the sender too) with the sender as member. */
    private Object sendText(Peer p, JSONObject req) {
        long roomId = req.getLongValue("room_id");
        if (p.roomId == 0 || p.roomId != roomId) throw new ApiError(NOT_ALLOWED, "你不在该房间");
        String content = req.getString("content");
        if (State.isEmpty(content)) throw new ApiError(ApiError.BAD_PARAM, "发送的消息不能为空");
        if (state.rooms.get(roomId).getIntValue("publicChatSwitch") == 1) throw new ApiError(NOT_ALLOWED, "房间公屏聊天已关闭");
        JSONObject push = new JSONObject(true);
        push.put("room_id", roomId);
        push.put("content", content);
        push.put("member", members.get(roomId).get(p.uid));
        afterAnswer.add(() -> pushRoom(roomId, "sendTextReport", push));
        return null;
    }

    /** A message carrying a custom attachment (a gift sent, ...): passed on to everyone in the room. */
    private Object sendCustom(Peer p, JSONObject req) {
        long roomId = req.getLongValue("room_id");
        if (p.roomId == 0 || p.roomId != roomId) throw new ApiError(NOT_ALLOWED, "你不在该房间");
        JSONObject push = new JSONObject(true);
        push.put("room_id", roomId);
        push.put("custom", req.getString("custom"));
        seatApi.customSent(roomId, req.getString("custom"));
        push.put("member", members.get(roomId).get(p.uid));
        afterAnswer.add(() -> pushRoom(roomId, "sendMessageReport", push));
        return null;
    }

    /** Takes seat position (0..7) for uid (the caller, or anyone the owner or a manager places), leaving any other seat. */
    private Object upMic(Peer p, JSONObject req) {
        long roomId = req.getLongValue("room_id");
        int position = req.getIntValue("position");
        long uid = req.containsKey("uid") ? req.getLongValue("uid") : p.uid;
        if (p.roomId == 0 || p.roomId != roomId) throw new ApiError(NOT_ALLOWED, "你不在该房间");
        if (uid != p.uid && state.rooms.get(roomId).getLongValue("uid") != p.uid && !admin.isManager(roomId, p.uid)) throw new ApiError(NOT_ALLOWED, "没有权限");
        JSONObject member = members.get(roomId).get(uid);
        if (member == null) throw new ApiError(NOT_ALLOWED, "用户不在房间");
        if (position < 0 || position > 7) throw new ApiError(ApiError.BAD_PARAM, "麦位不存在");
        if (uid == p.uid && state.rooms.get(roomId).getLongValue("uid") != p.uid && seatApi.refuses(roomId, position, uid)) throw new ApiError(NOT_ALLOWED, "该麦位已被锁定");
        Map<Integer, Long> inRoom = seats.computeIfAbsent(roomId, k -> new HashMap<>());
        Long sitting = inRoom.get(position);
        if (sitting != null && sitting != uid) throw new ApiError(NOT_ALLOWED, "该麦位已有人");
        if (sitting == null) {
            freeSeatOf(roomId, uid);
            inRoom.put(position, uid);
            meet.tookMic(uid, roomId);
            afterAnswer.add(() -> pushSeat(roomId, position, member));
        }
        return null;
    }

    /** Leaves seat position: the one sitting there, or the owner or a manager taking them down. */
    private Object downMic(Peer p, JSONObject req) {
        long roomId = req.getLongValue("room_id");
        int position = req.getIntValue("position");
        Map<Integer, Long> inRoom = seats.get(roomId);
        Long sitting = inRoom == null ? null : inRoom.get(position);
        if (sitting == null) return null;
        if (sitting != p.uid && state.rooms.get(roomId).getLongValue("uid") != p.uid && !admin.isManager(roomId, p.uid)) throw new ApiError(NOT_ALLOWED, "没有权限");
        inRoom.remove(position);
        afterAnswer.add(() -> pushSeat(roomId, position, null));
        return null;
    }

    /** Frees the seat uid holds in the room, telling the room (QueueMemberUpdateNotice type 2). */
    private void freeSeatOf(long roomId, long uid) {
        Map<Integer, Long> inRoom = seats.get(roomId);
        if (inRoom == null) return;
        for (Map.Entry<Integer, Long> e : new ArrayList<>(inRoom.entrySet())) {
            if (e.getValue() == uid) {
                inRoom.remove(e.getKey());
                pushSeat(roomId, e.getKey(), null);
            }
        }
    }

    /** QueueMemberUpdateNotice: type 1 with the member who sat down, type 2 when the seat is free. */
    private void pushSeat(long roomId, int position, JSONObject member) {
        JSONObject push = new JSONObject(true);
        push.put("room_id", roomId);
        push.put("key", position);
        push.put("type", member == null ? 2 : 1);
        if (member != null) push.put("value", member);
        pushRoom(roomId, "QueueMemberUpdateNotice", push);
    }

    // ---- room state

    private void leave(Peer p) {
        long roomId = p.roomId;
        p.roomId = 0;
        Map<Long, JSONObject> inRoom = members.get(roomId);
        if (inRoom == null || inRoom.remove(p.uid) == null) return;
        freeSeatOf(roomId, p.uid);
        JSONObject push = new JSONObject(true);
        push.put("room_id", roomId);
        push.put("uid", String.valueOf(p.uid));
        push.put("online_num", inRoom.size());
        pushRoom(roomId, "chatRoomMemberExit", push);
    }

    /** The IMChatRoomMember bean of a user. */
    static JSONObject member(JSONObject u) {
        JSONObject m = new JSONObject(true);
        m.put("account", String.valueOf(u.getLongValue("uid")));
        m.put("nick", u.getString("nick"));
        m.put("avatar", u.getString("avatar"));
        m.put("gender", u.getIntValue("gender"));
        m.put("experLevel", u.getIntValue("experLevel"));
        m.put("charmLevel", u.getIntValue("charmLevel"));
        m.put("headwear_url", "");
        m.put("car_url", RoomLifeApi.carUrl(u));
        m.put("car_name", RoomLifeApi.carName(u));
        m.put("labelUrl", "");
        m.put("is_new_user", State.needsProfile(u));
        m.put("def_user", 0);
        m.put("is_admission", 0);
        m.put("timestamp", System.currentTimeMillis());
        return m;
    }

    /** The RoomInfo bean: the room, its owner's face and the number inside. */
    JSONObject roomInfo(JSONObject room) {
        JSONObject info = new JSONObject(true);
        info.putAll(room);
        info.remove("blacklist");
        JSONObject owner = state.user(room.getLongValue("uid"));
        info.put("avatar", owner.getString("avatar"));
        info.put("nick", owner.getString("nick"));
        info.put("erbanNo", owner.getLongValue("erbanNo"));
        Map<Long, JSONObject> inRoom = members.get(room.getLongValue("roomId"));
        info.put("onlineNum", inRoom == null ? 0 : inRoom.size());
        return info;
    }

    /**
     * Chairs -1 (the owner's, taken while the owner is inside) and 0..7, as ChairPlayer beans:
     * {key, value: {mic_info, member}}; the queue is also under "roomQueue", the bean's property name.
     */
    private JSONArray queue(JSONObject room) {
        Map<Long, JSONObject> inRoom = members.get(room.getLongValue("roomId"));
        JSONObject owner = inRoom == null ? null : inRoom.get(room.getLongValue("uid"));
        JSONArray list = new JSONArray();
        for (int pos = -1; pos < 8; pos++) {
            JSONObject mic = new JSONObject(true);
            mic.putAll(seatApi.micInfo(room.getLongValue("roomId"), pos));
            JSONObject queue = new JSONObject(true);
            queue.put("mic_info", mic);
            if (pos == -1 && owner != null) queue.put("member", owner);
            Long sitting = pos < 0 || !seats.containsKey(room.getLongValue("roomId")) ? null : seats.get(room.getLongValue("roomId")).get(pos);
            if (sitting != null) queue.put("member", inRoom.get(sitting));
            JSONObject chair = new JSONObject(true);
            chair.put("key", pos);
            chair.put("value", queue);
            chair.put("roomQueue", queue);
            list.add(chair);
        }
        return list;
    }

    // ---- used by the server (callers hold the state lock)

    /** Pushes kickoff to uid's connection, takes it out of its room and closes it. */
    void kick(long uid, String reason) {
        Peer p = peers.remove(uid);
        if (p == null) return;
        square.remove(uid);
        JSONObject data = new JSONObject(true);
        data.put("errno", KICKED);
        data.put("errmsg", reason);
        push(p, "kickoff", data);
        if (p.roomId != 0) leave(p);
        p.uid = 0;
        p.conn.close(CloseFrame.NORMAL, "kickoff");
    }

    /** Owner uid of the room uid is in, 0 when none. */
    long roomOwnerOf(long uid) {
        Peer p = peers.get(uid);
        JSONObject room = p == null ? null : state.rooms.get(p.roomId);
        return room == null ? 0 : room.getLongValue("uid");
    }

    List<Long> memberUids(long roomId) {
        Map<Long, JSONObject> inRoom = members.get(roomId);
        return inRoom == null ? new ArrayList<>() : new ArrayList<>(inRoom.keySet());
    }

    /** The IMChatRoomMember beans of the room, in order of entry. */
    List<JSONObject> members(long roomId) {
        Map<Long, JSONObject> inRoom = members.get(roomId);
        return inRoom == null ? new ArrayList<>() : new ArrayList<>(inRoom.values());
    }

    /** Takes uid out of the room (their seat freed), as leaving it does. */
    void removeMember(long roomId, long uid) {
        Peer p = peers.get(uid);
        if (p != null && p.roomId == roomId) leave(p);
    }

    /** uid sitting on seat position of the room, or 0. */
    long seated(long roomId, int position) {
        Map<Integer, Long> inRoom = seats.get(roomId);
        Long uid = inRoom == null ? null : inRoom.get(position);
        return uid == null ? 0 : uid;
    }

    boolean isConnected(long uid) {
        return peers.containsKey(uid);
    }

    // ---- wire

    private void push(Peer p, String route, JSONObject reqData) {
        JSONObject msg = new JSONObject(true);
        msg.put("route", route);
        msg.put("req_data", reqData);
        send(p, msg);
    }

    private static void send(Peer p, JSONObject msg) {
        if (p.conn.isOpen()) p.conn.send(JSON.toJSONString(msg, SerializerFeature.DisableCircularReferenceDetect));
    }

    /** The push to every signed-in socket. */
    void pushAll(String route, JSONObject reqData) {
        for (Peer p : peers.values()) push(p, route, reqData);
    }

    /** The push to uid's socket, when signed in. */
    void pushTo(long uid, String route, JSONObject reqData) {
        Peer p = peers.get(uid);
        if (p != null) push(p, route, reqData);
    }

    void pushRoom(long roomId, String route, JSONObject reqData) {
        Map<Long, JSONObject> inRoom = members.get(roomId);
        if (inRoom == null) return;
        for (Long uid : inRoom.keySet()) {
            Peer p = peers.get(uid);
            if (p != null && p.roomId == roomId) push(p, route, reqData);
        }
    }

    private static void answer(Peer p, int id, String route, int errno, String errmsg, Object data) {
        JSONObject res = new JSONObject(true);
        res.put("errno", errno);
        res.put("errmsg", errmsg);
        res.put("data", data);
        JSONObject msg = new JSONObject(true);
        // No id (id < 0) for the answer to a sign-in given in the URL: it answers no request.
        if (id >= 0) msg.put("id", id);
        msg.put("route", route);
        msg.put("res_data", res);
        send(p, msg);
    }

    private void dispatch(Peer p, int id, String route, JSONObject req) {
        synchronized (state) {
            afterAnswer.clear();
            try {
                Handler h = routes.get(route);
                if (h == null) throw new ApiError(UNKNOWN_ROUTE, "unknown route " + route);
                if (p.uid == 0 && !"login".equals(route)) throw new ApiError(LOGIN_INVALID, "请先登录");
                answer(p, id, route, 0, "", h.handle(p, req));
                for (Runnable r : afterAnswer) r.run();
            } catch (ApiError e) {
                answer(p, id, route, e.code, e.getMessage(), null);
            } finally {
                afterAnswer.clear();
            }
        }
    }

    /** Drops a connection's room and uid. */
    private void drop(Peer p) {
        if (p.roomId != 0) leave(p);
        if (p.uid != 0 && peers.get(p.uid) == p) square.remove(p.uid);
        if (p.uid != 0 && peers.get(p.uid) == p) peers.remove(p.uid);
        p.uid = 0;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        Peer p = new Peer(conn);
        conn.setAttachment(p);
        // Optional sign-in in the URL: ws://127.0.0.1:PORT/?uid=..&ticket=..
        String query = URI.create(handshake.getResourceDescriptor()).getRawQuery();
        JSONObject req = new JSONObject();
        if (query != null) {
            for (String pair : query.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) req.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        if (req.containsKey("uid")) dispatch(p, -1, "login", req);
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JSONObject msg;
        try {
            msg = JSON.parseObject(text);
        } catch (RuntimeException e) {
            return;
        }
        if (msg == null) return;
        JSONObject req = msg.getJSONObject("req_data");
        dispatch(conn.getAttachment(), msg.getIntValue("id"), msg.getString("route"), req == null ? new JSONObject() : req);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Peer p = conn.getAttachment();
        if (p == null) return;
        synchronized (state) {
            drop(p);
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            startError = ex;
            started.countDown();
        }
    }

    @Override
    public void onStart() {
        setConnectionLostTimeout(0);
        flusher.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                for (WebSocket conn : getConnections()) {
                    if (conn.isOpen() && conn.hasBufferedData()) onWriteDemand(conn);
                }
            }
        }, 50, 50);
        started.countDown();
    }

    @Override
    public void stop(int timeout) throws InterruptedException {
        flusher.cancel();
        super.stop(timeout);
    }
}
