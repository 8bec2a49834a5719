package com.pelmebex.voicelive;

import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.pelmebex.voicelive.standin.StandInServer;

import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * Test helper: another seeded user on a second device, signed in on the room websocket and in the
 * lobby square; what the server pushes to that device is kept in heard. close() in @After.
 */
public final class SquareUser {

    public final String ticket;
    public final WebSocketClient socket;
    public final List<String> heard = new CopyOnWriteArrayList<>();
    private final StandInServer server;
    private final long uid;

    private SquareUser(StandInServer server, long uid) throws Exception {
        this.server = server;
        this.uid = uid;
        ticket = server.signIn(uid).getString("ticket");
        socket = new WebSocketClient(URI.create(server.wsUrl() + "/?uid=" + uid + "&ticket=" + ticket)) {
            @Override public void onOpen(ServerHandshake handshake) { }
            @Override public void onMessage(String message) { heard.add(message); }
            @Override public void onClose(int code, String reason, boolean remote) { }
            @Override public void onError(Exception ex) { }
        };
        assertTrue(socket.connectBlocking());
        socket.send("{\"id\":1,\"route\":\"enterMakeFriendsSquareRoom\",\"req_data\":{\"room_id\":10000}}");
        assertTrue(Serving.await(() -> server.squareMembers().contains(uid)));
    }

    /** uid's device joins the lobby square. */
    public static SquareUser join(StandInServer server, long uid) throws Exception {
        return new SquareUser(server, uid);
    }

    /** A message to the square (custom 45/4, as the app sends it), back from the server to this device. */
    public void says(String text) {
        JSONObject data = new JSONObject();
        data.put("content", text);
        JSONObject custom = new JSONObject();
        custom.put("first", 45);
        custom.put("second", 4);
        custom.put("data", data);
        JSONObject req = new JSONObject();
        req.put("room_id", 10000);
        req.put("custom", custom.toJSONString());
        socket.send("{\"id\":3,\"route\":\"sendMakeFriendsSquareMsgNotice\",\"req_data\":" + req.toJSONString() + "}");
        assertTrue(Serving.await(() -> heard.stream().anyMatch(m -> m.contains(text) && !m.contains("res_data"))));
    }

    public void close() throws InterruptedException {
        socket.closeBlocking();
    }

    /** This device enters the chat room of ownerUid (an open one, or its own) and waits until the server has it inside. */
    public void enters(long ownerUid) {
        socket.send("{\"id\":4,\"route\":\"enterChatRoom\",\"req_data\":{\"room_id\":" + ownerUid + "}}");
        long roomId = server.roomOf(ownerUid).getLongValue("roomId");
        assertTrue(Serving.await(() -> server.roomMembers(roomId).contains(uid)));
    }

    /** This device takes seat position (0..7) of the room it is in and waits until the server seats it. */
    public void sits(long roomId, int position) {
        socket.send("{\"id\":5,\"route\":\"upMic\",\"req_data\":{\"room_id\":" + roomId + ",\"position\":" + position + "}}");
        assertTrue(Serving.await(() -> server.seated(roomId, position) == uid));
    }

    /** A form post to the stand-in server (this device's uid and ticket added), as its app sends it; the answer must be a success. */
    public void post(String path, String form) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.httpUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write((form + "&uid=" + uid + "&ticket=" + ticket).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        String answer = new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(answer, answer.contains("\"code\":200"));
    }
}
