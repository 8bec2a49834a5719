// Stand-in for the app's own server: a user's profile besides the user info itself (UserApi): the
// gift wall (/user/giftWall/list: one entry per gift the user received, with the count, from the
// user field "giftsReceived" that GiftApi.send keeps), the glory tab's achievement wall (the medals
// earned of the user's medal records, for /user/giftGlory), and the sensitive words (the seed's
// sensitiveWords) that a profile's nick and signature may not hold (/user/update refuses them).
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class ProfileApi {

    private final State state;

    ProfileApi(State state) {
        this.state = state;
    }

    /** queryUid -> List<GiftWallBean>: each gift on offer that the user received, with reciveCount. */
    Object giftWall(Req r) {
        JSONObject u = state.user(r.longParam("queryUid", r.uid()));
        if (u == null) throw new ApiError(ApiError.NO_USER, "用户不存在");
        JSONObject received = u.getJSONObject("giftsReceived");
        JSONArray wall = new JSONArray();
        for (Object o : state.gifts) {
            JSONObject gift = (JSONObject) o;
            if (received == null || !received.containsKey(gift.getString("giftId"))) continue;
            JSONObject entry = new JSONObject(true);
            for (String key : new String[]{"giftId", "giftName", "giftType", "giftUrl", "vggUrl", "goldPrice"}) {
                entry.put(key, gift.get(key));
            }
            entry.put("reciveCount", received.getIntValue(gift.getString("giftId")));
            entry.put("giftStatus", 1);
            entry.put("hasShow", 1);
            wall.add(entry);
        }
        return wall;
    }

    /** The glory tab's achievement wall: the medals the user earned (medalVOList, myMadelNum) of all the user's medals (madelNum). */
    static void medalWall(JSONObject u, JSONObject glory) {
        JSONArray records = u.getJSONArray("medalRecords");
        JSONArray earned = new JSONArray();
        if (records != null) {
            for (Object o : records) {
                JSONObject record = (JSONObject) o;
                if (record.getIntValue("medalStatus") == 0) continue;
                JSONObject medal = new JSONObject(true);
                medal.put("picUrl", record.getString("iconUrl"));
                medal.put("url", record.getString("iconUrl"));
                earned.add(medal);
            }
        }
        glory.put("medalVOList", earned);
        glory.put("myMadelNum", earned.size());
        glory.put("madelNum", records == null ? 0 : records.size());
    }

    /** Refuses texts of a profile that hold one of the sensitive words. */
    static void refuseSensitive(State state, String... texts) {
        for (String word : state.sensitiveWords.getString("words").split(",")) {
            for (String text : texts) {
                if (text != null && !word.isEmpty() && text.contains(word)) {
                    throw new ApiError(ApiError.BAD_PARAM, "内容包含敏感词，请修改");
                }
            }
        }
    }
}
