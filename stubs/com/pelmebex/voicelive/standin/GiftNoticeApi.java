// Stand-in for the app's own server: the full-server gift notice. A gift sent in a room (/gift/send
// with roomId) worth at least the broadcast level (seed square.broadcastGold, the level from which
// the lobby square broadcasts a gift too) is told to everyone in every other room: the room
// channel's sendMessageReport push with custom attachment first 14 (GiftAttachment), whose gift
// carries the GiftMessage fields the banner reads: roomId (the room's uid, to enter it), userNo
// (its owner's number) and allEffect.
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSONObject;

final class GiftNoticeApi {

    private final State state;
    private final RoomChannel channel;

    GiftNoticeApi(State state, RoomChannel channel) {
        this.state = state;
        this.channel = channel;
    }

    /** After /gift/send: the notice to the other rooms, when the gift is big enough; the answer unchanged. */
    Object giftSent(Req r, Object answer) {
        JSONObject info = (JSONObject) answer;
        JSONObject room = state.rooms.get(r.longParam("roomId", 0));
        long worth = info.getLongValue("goldPrice") * info.getIntValue("giftNum");
        if (room == null || worth < state.square.getLongValue("broadcastGold")) return answer;
        JSONObject gift = (JSONObject) info.clone();
        gift.put("roomId", room.getLongValue("uid"));
        gift.put("userNo", state.user(room.getLongValue("uid")).getLongValue("erbanNo"));
        gift.put("allEffect", true);
        JSONObject data = new JSONObject(true);
        data.put("uid", String.valueOf(info.getLongValue("uid")));
        data.put("experLevel", info.getIntValue("experLevel"));
        data.put("gift", gift);
        JSONObject custom = new JSONObject(true);
        custom.put("first", 14);
        custom.put("second", 141);
        custom.put("data", data);
        for (long roomId : state.rooms.keySet()) {
            if (roomId == room.getLongValue("roomId")) continue;
            JSONObject push = new JSONObject(true);
            push.put("room_id", roomId);
            push.put("custom", custom.toJSONString());
            channel.pushRoom(roomId, "sendMessageReport", push);
        }
        return answer;
    }
}
