// Stand-in for the app's own server: the life of a room around its members. A member's come-in
// (chatRoomMemberIn, pushed by RoomChannel) carries the car the user wears (the user's carUrl and
// carName), its address as DES text as the server sends it; and when a request has changed a room
// (its title, notice, settings...), everyone inside is told with ChatRoomInfoUpdated and the new room
// info.
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

final class RoomLifeApi {

    /** The key the app decrypts a car's address with (GiftView.showToast). */
    static final String CAR_KEY = "YOUR_DES_KEY";

    private final State state;
    private final RoomChannel channel;
    /** roomId -> the room info last told (its online number left out). */
    private final Map<Long, String> told = new HashMap<>();

    RoomLifeApi(State state, RoomChannel channel) {
        this.state = state;
        this.channel = channel;
        changedRooms();
    }

    /** After each request: ChatRoomInfoUpdated to the members of each room the request changed. */
    void afterRequest() {
        for (long roomId : changedRooms().keySet()) {
            JSONObject push = new JSONObject(true);
            push.put("room_id", roomId);
            push.put("room_info", channel.roomInfo(state.rooms.get(roomId)));
            channel.pushRoom(roomId, "ChatRoomInfoUpdated", push);
        }
    }

    /** The rooms whose info differs from the one last told (rooms new since then are only noted). */
    private Map<Long, String> changedRooms() {
        Map<Long, String> changed = new HashMap<>();
        for (JSONObject room : state.rooms.values()) {
            JSONObject info = channel.roomInfo(room);
            info.remove("onlineNum");
            info.remove("charmSwitch"); // the app flips its own on /room/charm/switch's answer: no push for it
            String now = JSON.toJSONString(info);
            String before = told.put(room.getLongValue("roomId"), now);
            if (before != null && !before.equals(now)) changed.put(room.getLongValue("roomId"), now);
        }
        return changed;
    }

    /** The car_url of a member: the address of the car the user wears as DES text, or "" for none. */
    static String carUrl(JSONObject user) {
        String url = user.getString("carUrl");
        if (State.isEmpty(url)) return "";
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(CAR_KEY.getBytes(StandardCharsets.UTF_8))));
            return Base64.getEncoder().encodeToString(cipher.doFinal(url.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The car_name of a member: the name of the car the user wears, or "". */
    static String carName(JSONObject user) {
        String name = user.getString("carName");
        return name == null ? "" : name;
    }
}
