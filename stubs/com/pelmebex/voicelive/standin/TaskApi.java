// Stand-in for the app's own server: the task list with the week's daily sign-in (/mcoin/v1/getTaskList)
// and signing in for today (/mcoin/v1/completeDailyTasks). A user's sign-in times are kept (epoch
// ms) under "signTimes", days counted in China time; mcoin earned under "mcoin".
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
        if (r.intParam("missionId", 0) != next.getIntValue("missionId")) {
            throw new ApiError(ApiError.BAD_PARAM, "签到任务错误");
        }
        JSONArray times = u.getJSONArray("signTimes");
        if (times == null) {
            times = new JSONArray();
            u.put("signTimes", times);
        }
        times.add(System.currentTimeMillis());
        u.put("mcoin", u.getIntValue("mcoin") + next.getIntValue("mcoinAmount"));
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
