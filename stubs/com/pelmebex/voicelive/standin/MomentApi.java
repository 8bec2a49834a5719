// Stand-in for the app's own server: the moments' actions (like / unlike a moment, publish one,
// one moment's detail, its comments and posting a comment). Moments live in the state's
// "moments"; a moment keeps its likers' uids and its comments ("commentList").
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class MomentApi {

    private final State state;
    private final HomeApi home;

    MomentApi(State state, HomeApi home) {
        this.state = state;
        this.home = home;
    }

    /** Likes dynamicId for the caller, or takes the like back when the caller liked it already. */
    Object praise(Req r) {
        JSONObject m = find(r.intParam("dynamicId", 0));
        JSONArray likers = m.getJSONArray("likers");
        if (likers == null) m.put("likers", likers = new JSONArray());
        // The seed's uids are Integers, those added here Longs: compared by value.
        if (!likers.removeIf(uid -> ((Number) uid).longValue() == r.uid())) likers.add(r.uid());
        return null;
    }

    /** A new moment of the caller, newest of all; content or an attachment is required. */
    Object release(Req r) {
        String content = r.str("content");
        String attachment = r.str("dynamicAttachment");
        if (content == null && attachment == null) throw new ApiError(ApiError.BAD_PARAM, "内容不能为空");
        int id = 0;
        for (Object o : state.moments) id = Math.max(id, ((JSONObject) o).getIntValue("dynamicId"));
        JSONObject m = new JSONObject(true);
        m.put("dynamicId", id + 1);
        m.put("uid", r.uid());
        m.put("content", content);
        m.put("topicId", r.intParam("topicId", 0));
        m.put("attachmentType", r.intParam("attachmentType", 0));
        m.put("dynamicAttachment", attachment);
        m.put("seeType", r.intParam("seeType", 1));
        m.put("createTime", System.currentTimeMillis());
        m.put("likers", new JSONArray());
        m.put("comments", 0);
        state.moments.add(m);
        return null;
    }

    Object detail(Req r) {
        return home.moment(find(r.intParam("dynamicId", 0)), r.uid());
    }

    /** The moment's comments, oldest first, one page (currPage from 1), as CommentBean. */
    Object comments(Req r) {
        JSONArray all = find(r.intParam("dynamicId", 0)).getJSONArray("commentList");
        JSONArray list = new JSONArray();
        if (all == null) return list;
        int size = r.intParam("pageSize", 20);
        int from = Math.max(0, (r.intParam("currPage", 1) - 1) * size);
        for (int i = from; i < Math.min(all.size(), from + size); i++) list.add(all.get(i));
        return list;
    }

    /** A comment of the caller on dynamicCircleid; the moment's comment count follows. */
    Object comment(Req r) {
        JSONObject m = find(r.intParam("dynamicCircleid", 0));
        String content = r.required("commentContent");
        JSONArray list = m.getJSONArray("commentList");
        if (list == null) m.put("commentList", list = new JSONArray());
        int id = 0;
        for (Object o : state.moments) {
            JSONArray cs = ((JSONObject) o).getJSONArray("commentList");
            if (cs != null) id += cs.size();
        }
        JSONObject u = state.user(r.uid());
        JSONObject c = new JSONObject(true);
        c.put("commentId", id + 1);
        c.put("dynamicId", m.getIntValue("dynamicId"));
        c.put("content", content);
        c.put("fromUid", r.uid());
        c.put("fromNickName", u.getString("nick"));
        c.put("fromAvatar", u.getString("avatar"));
        c.put("fromGender", u.getIntValue("gender"));
        c.put("idPath", String.valueOf(id + 1));
        c.put("likeCount", 0);
        c.put("pid", 0);
        c.put("userLevel", u.getIntValue("experLevel"));
        c.put("userCharm", u.getIntValue("charmLevel"));
        c.put("showTimeText", java.time.LocalDate.now(TaskApi.CHINA).toString());
        list.add(c);
        m.put("comments", list.size());
        return null;
    }

    private JSONObject find(int dynamicId) {
        for (Object o : state.moments) {
            JSONObject m = (JSONObject) o;
            if (m.getIntValue("dynamicId") == dynamicId) return m;
        }
        throw new ApiError(ApiError.NOT_FOUND, "动态不存在");
    }
}
