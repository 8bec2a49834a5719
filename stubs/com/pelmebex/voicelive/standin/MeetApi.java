// Stand-in for the app's own server: the home tab's "meet" lists as they change. A user who takes
// a mic seat gets the room on their mic history ("micRooms", newest first); a new account, once its
// profile gives it a nick, is announced to every connected socket as the home new-user message
// (first 46, second 3, the NewUserData of the account), which the meet tab's new-user list puts on top.
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class MeetApi {

    private final State state;
    private final RoomChannel channel;

    MeetApi(State state, RoomChannel channel) {
        this.state = state;
        this.channel = channel;
    }

    /** uid sat down on a seat of roomId: the room goes to the top of uid's mic history. */
    void tookMic(long uid, long roomId) {
        JSONObject u = state.user(uid);
        JSONArray ids = u.getJSONArray("micRooms");
        if (ids == null) u.put("micRooms", ids = new JSONArray());
        ids.remove(roomId);
        ids.add(0, roomId);
    }

    /** A new account: the new-user message to everyone connected. */
    void newAccount(JSONObject u) {
        JSONObject data = new JSONObject(true);
        data.put("uid", u.getLongValue("uid"));
        data.put("nick", u.getString("nick"));
        data.put("avatar", u.getString("avatar"));
        data.put("gender", u.getIntValue("gender"));
        data.put("erBanNo", u.getLongValue("erbanNo"));
        data.put("content", u.getString("userDesc"));
        data.put("mxUrl", "");
        data.put("hasNewUsers", true);
        JSONObject custom = new JSONObject(true);
        custom.put("first", 46);
        custom.put("second", 3);
        custom.put("data", data);
        JSONObject push = new JSONObject(true);
        push.put("custom", custom.toJSONString());
        channel.pushAll("sendPublicMsgNotice", push);
    }
}
