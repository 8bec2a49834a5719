// Stand-in for the app's own server: the task list with the week's daily sign-in (/mcoin/v1/getTaskList)
// and signing in for today (/mcoin/v1/completeDailyTasks). A user's sign-in times are kept (epoch
// ms) under "signTimes", days counted in China time; mcoin earned under "mcoin". The exchange
// centre (/mcoin/mall/getExchangeCenter, /mcoin/mall/exchange) trades mcoin for the seed's
// "exchangeItems"; what a user got is kept under "exchanged" (itemId, itemType, expireTime).
// The seed's beginner and daily "tasks" are done by what the user did ("done": profile filled in,
// phone bound, real name passed, signed in today, a gift sent today); a done task's mcoin are
// claimed once (/mcoin/v1/receiveMcoin; a daily one once a day), the claims kept under
// "missionClaims" (missionId -> epoch ms). Every mcoin earned or spent is kept under "mcoinRecords"
// and listed by China day (/task/packetRecord).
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
        data.put("beginnerMissions", missions(u, "beginner"));
        data.put("dailyMissions", missions(u, "daily"));
        return data;
    }

    /** Signs today in with the next day's mission of the week; its mcoin are added. */
    Object completeDaily(Req r) {
        JSONObject u = state.user(r.uid());
        List<Long> signed = signedThisWeek(u);
        if (signedToday(signed)) throw new ApiError(ApiError.BAD_PARAM, "今日已签到");
        if (signed.size() >= state.signWeek.size()) throw new ApiError(ApiError.BAD_PARAM, "本周已签满");
        JSONObject next = state.signWeek.getJSONObject(signed.size());
        if (r.intParam("missionId", 0) != next.getIntValue("missionId")) throw new ApiError(ApiError.BAD_PARAM, "签到任务错误");
        JSONArray times = u.getJSONArray("signTimes");
        if (times == null) {
            times = new JSONArray();
            u.put("signTimes", times);
        }
        times.add(System.currentTimeMillis());
        u.put("mcoin", u.getIntValue("mcoin") + next.getIntValue("mcoinAmount"));
        record(u, "consumeDetails", next.getString("missionName"), "", "签到奖励", next.getIntValue("mcoinAmount"));
        return null;
    }

    /** missionId: a done beginner or daily task's mcoin, once (a daily task once a day). */
    Object receiveMcoin(Req r) {
        JSONObject u = state.user(r.uid());
        JSONObject task = null;
        for (Object o : state.tasks) {
            if (((JSONObject) o).getIntValue("missionId") == r.intParam("missionId", 0)) task = (JSONObject) o;
        }
        if (task == null) throw new ApiError(ApiError.BAD_PARAM, "任务不存在");
        int status = status(u, task);
        if (status == 1) throw new ApiError(ApiError.BAD_PARAM, "任务未完成");
        if (status == 3) throw new ApiError(ApiError.BAD_PARAM, "奖励已领取");
        ((JSONObject) u.computeIfAbsent("missionClaims", k -> new JSONObject())).put(task.getString("missionId"), System.currentTimeMillis());
        u.put("mcoin", u.getIntValue("mcoin") + task.getIntValue("mcoinAmount"));
        record(u, "consumeDetails", task.getString("missionName"), task.getString("picUrl"), "任务奖励", task.getIntValue("mcoinAmount"));
        return null;
    }

    /** startTime, endTime (yyyy-MM-dd, China days) -> TaskDetailInfo: mcoin earned and spent on those days, oldest first. */
    Object packetRecord(Req r) {
        LocalDate from = LocalDate.parse(r.required("startTime"));
        LocalDate to = LocalDate.parse(r.required("endTime"));
        JSONObject data = new JSONObject(true);
        data.put("consumeDetails", new JSONArray());
        data.put("exchangeDetails", new JSONArray());
        JSONArray records = state.user(r.uid()).getJSONArray("mcoinRecords");
        for (Object o : records == null ? new JSONArray() : records) {
            JSONObject rec = (JSONObject) o;
            LocalDate d = day(rec.getLongValue("time"));
            if (d.isBefore(from) || d.isAfter(to)) continue;
            JSONObject line = (JSONObject) rec.clone();
            line.remove("list");
            data.getJSONArray(rec.getString("list")).add(line);
        }
        return data;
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
        record(u, "exchangeDetails", item.getString("itemName"), item.getString("itemPic"), "兑换" + item.getIntValue("itemDay") + "天", item.getIntValue("itemCost"));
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

    private static boolean signedToday(List<Long> signed) {
        return !signed.isEmpty() && day(signed.get(signed.size() - 1)).equals(LocalDate.now(CHINA));
    }

    private static LocalDate day(long ms) {
        return Instant.ofEpochMilli(ms).atZone(CHINA).toLocalDate();
    }

    /** The user's tasks of kind: status 1 to do, 2 done (its mcoin to claim), 3 claimed; completeDate the claim's time. */
    private JSONArray missions(JSONObject u, String kind) {
        JSONArray list = new JSONArray();
        for (Object o : state.tasks) {
            JSONObject t = (JSONObject) o;
            if (!kind.equals(t.getString("kind"))) continue;
            JSONObject m = new JSONObject(true);
            m.putAll(t);
            m.remove("kind");
            m.remove("done");
            m.put("missionStatus", status(u, t));
            m.put("completeDate", claimed(u, t));
            list.add(m);
        }
        return list;
    }

    private int status(JSONObject u, JSONObject task) {
        if (claimed(u, task) > 0) return 3;
        return done(u, task.getString("done")) ? 2 : 1;
    }

    /** When the task's mcoin were claimed (a daily task's only today), else 0. */
    private long claimed(JSONObject u, JSONObject task) {
        JSONObject claims = u.getJSONObject("missionClaims");
        long at = claims == null ? 0 : claims.getLongValue(task.getString("missionId"));
        boolean daily = "daily".equals(task.getString("kind"));
        return at > 0 && (!daily || day(at).equals(LocalDate.now(CHINA))) ? at : 0;
    }

    private boolean done(JSONObject u, String what) {
        switch (what) {
            case "profile":
                return !State.isEmpty(u.getString("nick")) && !State.isEmpty(u.getString("avatar")) && !State.isEmpty(u.getString("birthStr"));
            case "phone":
                return State.hasPhone(u);
            case "realName":
                return u.getBooleanValue("hasAuthentication");
            case "signIn":
                return signedToday(signedThisWeek(u));
            case "gift":
                for (JSONObject g : state.giftsSent) {
                    if (g.getLongValue("uid") == u.getLongValue("uid") && day(g.getLongValue("giftSendTime")).equals(LocalDate.now(CHINA))) return true;
                }
                return false;
            default:
                return false;
        }
    }

    /** An mcoin line of the user's history (TaskDetailInfo.CommonDetailsBean) in list consumeDetails or exchangeDetails. */
    static void record(JSONObject u, String list, String itemName, String itemPic, String consumeName, int cost) {
        JSONObject rec = new JSONObject(true);
        rec.put("list", list);
        rec.put("itemName", itemName);
        rec.put("itemPic", itemPic);
        rec.put("consumeName", consumeName);
        rec.put("cost", cost);
        rec.put("time", System.currentTimeMillis());
        ((JSONArray) u.computeIfAbsent("mcoinRecords", k -> new JSONArray())).add(rec);
    }
}
