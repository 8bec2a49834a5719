// Stand-in for the app's own server: a topic's detail (its moments counted, and for a PK topic,
// pk 1, the red and blue supporters counted and the side the caller supports as pkFlag "1"/"2"),
// supporting one side of a PK topic (once per user) and a topic's moments, newest first.
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class TopicApi {

    private final State state;
    private final HomeApi home;
    /** topicId -> uid -> the side supported (1 red, 2 blue). */
    private final Map<Integer, Map<Long, Integer>> supporters = new HashMap<>();

    TopicApi(State state, HomeApi home) {
        this.state = state;
        this.home = home;
    }

    /** The topic as TopicBean for the caller. */
    Object detail(Req r) {
        JSONObject t = (JSONObject) find(r.intParam("topicId", 0)).clone();
        Map<Long, Integer> sides = supporters.getOrDefault(t.getIntValue("topicId"), new HashMap<>());
        t.put("redTicket", t.getIntValue("redTicket") + sides.values().stream().filter(s -> s == 1).count());
        t.put("blueTicket", t.getIntValue("blueTicket") + sides.values().stream().filter(s -> s == 2).count());
        Integer mine = sides.get(r.uid());
        t.put("pkFlag", mine == null ? null : String.valueOf(mine));
        t.put("dynamicNum", moments(t.getIntValue("topicId"), r.uid()).size());
        return t;
    }

    /** The caller supports side supportType (1 red, 2 blue) of a PK topic, once. */
    Object support(Req r) {
        JSONObject t = find(r.intParam("topicId", 0));
        int side = r.intParam("supportType", 0);
        if (t.getIntValue("pk") != 1 || (side != 1 && side != 2)) throw new ApiError(ApiError.BAD_PARAM, "该话题不能投票");
        Map<Long, Integer> sides = supporters.computeIfAbsent(t.getIntValue("topicId"), k -> new HashMap<>());
        if (sides.containsKey(r.uid())) throw new ApiError(ApiError.BAD_PARAM, "你已参与投票");
        sides.put(r.uid(), side);
        return null;
    }

    /** The topic's moments the caller may see, newest first, one page (pageNum from 1). */
    Object moments(Req r) {
        List<JSONObject> list = moments(find(r.intParam("topicId", 0)).getIntValue("topicId"), r.uid());
        return HomeApi.page(list, r.intParam("pageNum", 1), r.intParam("pageSize", 20), m -> home.moment(m, r.uid()));
    }

    private List<JSONObject> moments(int topicId, long viewer) {
        List<JSONObject> list = home.momentsNewestFirst(viewer);
        list.removeIf(m -> m.getIntValue("topicId") != topicId);
        return list;
    }

    private JSONObject find(int topicId) {
        for (Object o : state.topics) {
            JSONObject t = (JSONObject) o;
            if (t.getIntValue("topicId") == topicId) return t;
        }
        throw new ApiError(ApiError.NOT_FOUND, "话题不存在");
    }

    /** The side uid supports in the topic (1 red, 2 blue), or 0. */
    int side(int topicId, long uid) {
        return supporters.getOrDefault(topicId, new HashMap<>()).getOrDefault(uid, 0);
    }
}
