// Stand-in for the app's own server: the task list with the week's daily sign-in (/mcoin/v1/getTaskList)
// and signing in for today (/mcoin/v1/completeDailyTasks). A user's sign-in times are kept (epoch
// ms) under "signTimes", days counted in China time; mcoin earned under "mcoin". The exchange
// centre (/mcoin/mall/getExchangeCenter, /mcoin/mall/exchange) trades mcoin for the seed's
// "exchangeItems"; what a user got is kept under "exchanged" (itemId, itemType, expireTime).
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

final class TaskApi {

    static final ZoneOffset CHINA = ZoneOffset.ofHours(8);

    private final State state;
    private final JSONArray exchangeItems = WalletApi.seedKey("exchangeItems");

    TaskApi(State state) {
        this.state = state;
    }

    /** TaskData: mcoin, the 7 sign-in days of this week (3 = signed, 1 = still to sign), the tasks. */
    Object taskList(Req r) {
        JSONObject u = state.user(r.uid());
        List<Long> signed = signedThisWeek(u);
        JSONArray week = new JSONArray();
        for (int i = 0; i < state.signWeek.size(); i++) {
            JSONObject m = new JSONObject(true);
            m.putAll(state.signWeek.getJSONObject(i));
            boolean done = i < signed.size();
            m.put("missionStatus", done ? 3 : 1);
            m.put("completeDate", done ? signed.get(i) : 0L);
            m.put("scheme", "");
            week.add(m);
        }
        JSONObject data = new JSONObject(true);
        data.put("mcoinNum", u.getIntValue("mcoin"));
        data.put("weeklyMissions", week);
        data.put("beginnerMissions", missions("beginner"));
        data.put("dailyMissions", missions("daily"));
        return data;
    }

    /** Signs today in with the next day's mission of the week; its mcoin are added. */
    Object completeDaily(Req r) {
        JSONObject u = state.user(r.uid());
        List<Long> signed = signedThisWeek(u);
        LocalDate today = LocalDate.now(CHINA);
        if (!signed.isEmpty() && day(signed.get(signed.size() - 1)).equals(today)) throw new ApiError(ApiError.BAD_PARAM, "今日已签到");
        if (signed.size() >= state.signWeek.size()) throw new ApiError(ApiError.BAD_PARAM, "本周已签满");
        JSONObject next = state.signWeek.getJSONObject(signed.size());
        // The app may name a later day of the week (its dialogs share one task list and each marks
        // the next day); the server signs the next day either way. A signed or unknown day is refused.
        boolean open = false;
        for (int i = signed.size(); i < state.signWeek.size(); i++) {
            open |= r.intParam("missionId", 0) == state.signWeek.getJSONObject(i).getIntValue("missionId");
        }
        if (!open) throw new ApiError(ApiError.BAD_PARAM, "签到任务错误");
        JSONArray times = u.getJSONArray("signTimes");
        if (times == null) {
            times = new JSONArray();
            u.put("signTimes", times);
        }
        times.add(System.currentTimeMillis());
        u.put("mcoin", u.getIntValue("mcoin") + next.getIntValue("mcoinAmount"));
        return null;
    }

    /** ExchangeTool: the caller's mcoin and the items mcoin buy. */
    Object exchangeCenter(Req r) {
        JSONObject data = new JSONObject(true);
        data.put("mcoinNum", state.user(r.uid()).getIntValue("mcoin"));
        data.put("items", exchangeItems);
        return data;
    }

    /** Takes the item's cost from the caller's mcoin and gives the item for its days (added to an unexpired one). */
    Object exchange(Req r) {
        JSONObject u = state.user(r.uid());
        int itemId = r.intParam("itemId", 0);
        int itemType = r.intParam("itemType", 0);
        JSONObject item = null;
        for (Object o : exchangeItems) {
            JSONObject i = (JSONObject) o;
            if (i.getIntValue("itemId") == itemId && i.getIntValue("itemType") == itemType) item = i;
        }
        if (item == null) throw new ApiError(ApiError.BAD_PARAM, "道具不存在");
        if (u.getIntValue("mcoin") < item.getIntValue("itemCost")) throw new ApiError(ApiError.BAD_PARAM, "铜锣烧不足");
        u.put("mcoin", u.getIntValue("mcoin") - item.getIntValue("itemCost"));
        JSONArray owned = u.getJSONArray("exchanged");
        if (owned == null) {
            owned = new JSONArray();
            u.put("exchanged", owned);
        }
        long now = System.currentTimeMillis();
        long days = item.getLongValue("itemDay") * 24 * 3600_000L;
        for (Object o : owned) {
            JSONObject got = (JSONObject) o;
            if (got.getIntValue("itemId") == itemId && got.getIntValue("itemType") == itemType && got.getLongValue("expireTime") > now) {
                got.put("expireTime", got.getLongValue("expireTime") + days);
                return null;
            }
        }
        JSONObject got = new JSONObject(true);
        got.put("itemId", itemId);
        got.put("itemType", itemType);
        got.put("expireTime", now + days);
        owned.add(got);
        return null;
    }

    private List<Long> signedThisWeek(JSONObject u) {
        LocalDate monday = LocalDate.now(CHINA).with(DayOfWeek.MONDAY);
        List<Long> list = new ArrayList<>();
        JSONArray times = u.getJSONArray("signTimes");
        if (times == null) return list;
        for (Object t : times) {
            long ms = ((Number) t).longValue();
            if (!day(ms).isBefore(monday)) list.add(ms);
        }
        return list;
    }

    private static LocalDate day(long ms) {
        return Instant.ofEpochMilli(ms).atZone(CHINA).toLocalDate();
    }

    private JSONArray missions(String kind) {
        JSONArray list = new JSONArray();
        for (Object o : state.tasks) {
            JSONObject t = (JSONObject) o;
            if (!kind.equals(t.getString("kind"))) continue;
            JSONObject m = new JSONObject(true);
            m.putAll(t);
            m.remove("kind");
            m.put("missionStatus", 1);
            m.put("completeDate", 0L);
            list.add(m);
        }
        return list;
    }
}
