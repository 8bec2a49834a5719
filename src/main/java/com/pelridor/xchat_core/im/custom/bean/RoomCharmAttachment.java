/*
 * Carries the latest charm of the members on the chairs as a room message, keyed by uid as text.
 * parseData rebuilds the map from the "latestCharm" object, and packData writes it back under the
 * same key.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.bean.RoomCharmInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The charm of the members on the chairs changed (first 33, second 1): latestCharm maps each
 * member's uid (as text) to their charm.
 */
public class RoomCharmAttachment extends IMCustomAttachment {

    private Map<String, RoomCharmInfo> latestCharm;

    public RoomCharmAttachment(int first, int second) {
        super(first, second);
    }

    public Map<String, RoomCharmInfo> getLatestCharm() {
        return latestCharm;
    }

    public void setLatestCharm(Map<String, RoomCharmInfo> latestCharm) {
        this.latestCharm = latestCharm;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A new map is made on every parse, so a missing "latestCharm" gives an empty map, never
        // null.
        latestCharm = new HashMap<>();
        JSONObject charms = data.getJSONObject("latestCharm");
        if (charms != null) {
            for (String uid : charms.keySet()) {
                latestCharm.put(uid, charms.getObject(uid, RoomCharmInfo.class));
            }
        }
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // A null map is written as an empty object, so the key is always present.
        data.put("latestCharm", latestCharm == null ? new JSONObject() : JSON.toJSON(latestCharm));
        return data;
    }
}
