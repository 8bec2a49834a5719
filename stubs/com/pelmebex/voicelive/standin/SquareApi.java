// Stand-in for the app's own server: the lobby square. A member's message (websocket route
// sendMakeFriendsSquareMsgNotice, custom 45/4) goes to every member of the square and into the
// lobby history (State.lobbyMessages, read by /lobby/history and /lobby/index); the headline is
// bought with gold (/lobby/headline/price, /lobby/headline/seize: State.lobbyHeadline, pushed as
// 45/3); a gift worth the square's broadcastGold or more is broadcast to the square (45/1 while it
// is the most valuable so far, the wall's headline, else 45/2) and listed by /broadcast/history.
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class SquareApi {

    static final String PUSH = "sendMakeFriendsSquareMsgNotice";
    /** Lobby messages and broadcasts kept: the newest. */
    private static final int KEPT = 200;

    private final State state;
    private final RoomChannel channel;
    /** Gift broadcasts (BroadcastBean + worth), newest first; the headline is the most valuable. */
    private final JSONArray broadcasts = new JSONArray();
    private JSONObject headBroadcast;

    SquareApi(State state, RoomChannel channel) {
        this.state = state;
        this.channel = channel;
        channel.route(PUSH, this::send);
    }

    /** room_id (the square) and custom (45/4 with the content) from a member of the square. */
    private Object send(RoomChannel.Peer p, JSONObject req) {
        if (req.getLongValue("room_id") != state.square.getLongValue("roomId") || !channel.squareUids().contains(p.uid)) {
            throw new ApiError(RoomChannel.NOT_ALLOWED, "你不在广场");
        }
        JSONObject custom = JSON.parseObject(req.getString("custom"));
        JSONObject data = custom == null ? null : custom.getJSONObject("data");
        String content = data == null ? null : data.getString("content");
        if (content == null || content.trim().isEmpty()) throw new ApiError(ApiError.BAD_PARAM, "发送的消息不能为空");
        JSONObject u = state.user(p.uid);
        keep(state.lobbyMessages, talk(u, content));
        JSONObject push = message(u, content, 4, 0);
        channel.later(() -> channel.pushSquare(PUSH, push));
        return null;
    }

    /** The headline's price in gold. */
    Object price(Req r) {
        return state.square.getIntValue("headlinePrice");
    }

    /** content and price (the one asked): takes the price from the caller's gold (2103 when short). */
    Object seize(Req r) {
        String content = r.str("content");
        if (content == null || content.trim().isEmpty()) throw new ApiError(ApiError.BAD_PARAM, "头条内容不能为空");
        int price = state.square.getIntValue("headlinePrice");
        if (r.intParam("price", 0) != price) throw new ApiError(ApiError.BAD_PARAM, "头条价格已变化，请重试");
        JSONObject u = state.user(r.uid());
        if (u.getLongValue("gold") < price) throw new ApiError(GiftApi.GOLD_SHORT, "金币不足，请充值");
        u.put("gold", u.getLongValue("gold") - price);
        u.put("spentGold", u.getLongValue("spentGold") + price);

        JSONObject head = new JSONObject(true);
        head.put("content", content);
        head.put("sendNick", u.getString("nick"));
        head.put("sendAvatar", u.getString("avatar"));
        head.put("price", price);
        head.put("sendTime", System.currentTimeMillis());
        head.put("sendUid", u.getLongValue("uid"));
        head.put("charmLevel", u.getIntValue("charmLevel"));
        head.put("wealthLevel", u.getIntValue("experLevel"));
        head.put("sendGender", u.getIntValue("gender"));
        state.lobbyHeadline = head;
        keep(state.lobbyMessages, talk(u, content));
        channel.pushSquare(PUSH, message(u, content, 3, price));
        return new JSONArray();
    }

    /** BroadcastHis: the headline broadcast and the others, newest first. */
    Object broadcastHistory(Req r) {
        JSONArray ordinary = new JSONArray();
        for (Object b : broadcasts) if (b != headBroadcast) ordinary.add(b);
        JSONObject data = new JSONObject(true);
        data.put("headlinesRecord", headBroadcast);
        data.put("ordinaryRecords", ordinary);
        return data;
    }

    /** After /gift/send (its GiftReceiveInfo): a gift worth broadcastGold or more is broadcast. */
    Object giftSent(Object answer) {
        JSONObject info = (JSONObject) answer;
        long worth = info.getLongValue("goldPrice") * info.getIntValue("giftNum");
        if (worth < state.square.getLongValue("broadcastGold")) return answer;
        JSONObject from = state.user(info.getLongValue("uid"));
        JSONObject to = state.user(info.getLongValue("targetUid"));
        boolean head = headBroadcast == null || worth > headBroadcast.getLongValue("worth");
        JSONObject b = new JSONObject(true);
        b.put("sendUid", from.getLongValue("uid"));
        b.put("sendNick", from.getString("nick"));
        b.put("sendAvatar", from.getString("avatar"));
        b.put("sendGender", from.getIntValue("gender"));
        b.put("receiveUid", to.getLongValue("uid"));
        b.put("receiveNick", to.getString("nick"));
        b.put("receiveAvatar", to.getString("avatar"));
        b.put("receiveGender", to.getIntValue("gender"));
        b.put("giftName", info.getString("giftName"));
        b.put("giftUrl", info.getString("giftUrl"));
        b.put("giftNumber", info.getIntValue("giftNum"));
        b.put("roomUid", channel.roomOwnerOf(from.getLongValue("uid")));
        b.put("head", head);
        b.put("worth", worth);
        if (head && headBroadcast != null) headBroadcast.put("head", false);
        if (head) headBroadcast = b;
        keep(broadcasts, b);

        JSONObject talk = new JSONObject(true);
        talk.putAll(b);
        talk.remove("head");
        talk.remove("worth");
        talk.put("type", 2);
        keep(state.lobbyMessages, talk);

        JSONObject custom = new JSONObject(true);
        custom.put("first", 45);
        custom.put("second", head ? 1 : 2);
        custom.put("data", b);
        channel.pushSquare(PUSH, push(custom));
        return answer;
    }

    /** A HomeTalkInfo of the lobby history (type 1; the app marks the reader's own as 3). */
    private JSONObject talk(JSONObject u, String content) {
        JSONObject t = new JSONObject(true);
        t.put("type", 1);
        t.put("content", content);
        t.put("roomUid", channel.roomOwnerOf(u.getLongValue("uid")));
        t.put("sendUid", u.getLongValue("uid"));
        t.put("sendNick", u.getString("nick"));
        t.put("sendAvatar", u.getString("avatar"));
        t.put("sendGender", u.getIntValue("gender"));
        t.put("charmLevel", u.getIntValue("charmLevel"));
        t.put("wealthLevel", u.getIntValue("experLevel"));
        return t;
    }

    /** The push of a square message: custom 45/second (PublicChatRoomAttachment) from u. */
    private JSONObject message(JSONObject u, String content, int second, int price) {
        JSONObject data = new JSONObject(true);
        data.put("uid", u.getLongValue("uid"));
        data.put("nick", u.getString("nick"));
        data.put("avatar", u.getString("avatar"));
        data.put("content", content);
        data.put("price", price);
        data.put("sendTime", System.currentTimeMillis());
        data.put("roomUid", channel.roomOwnerOf(u.getLongValue("uid")));
        data.put("experLevel", u.getIntValue("experLevel"));
        data.put("charmLevel", u.getIntValue("charmLevel"));
        JSONObject custom = new JSONObject(true);
        custom.put("first", 45);
        custom.put("second", second);
        custom.put("data", data);
        return push(custom);
    }

    private JSONObject push(JSONObject custom) {
        JSONObject push = new JSONObject(true);
        push.put("room_id", state.square.getLongValue("roomId"));
        push.put("custom", custom.toJSONString());
        return push;
    }

    /** Newest first (the chat list turns the history round). */
    private static void keep(JSONArray list, JSONObject item) {
        list.add(0, item);
        if (list.size() > KEPT) list.remove(KEPT);
    }
}
