// Stand-in for the app's own server: the moments' actions (like / unlike a moment, publish one with
// its attachment, scope, topic, location or forwarded moment, delete one's own, one moment's detail,
// a user's moments, its comments with their replies: post, reply, like, delete; reports; the
// caller's location) and the interaction messages on a user's moments (what others liked, commented
// or replied). Moments live in the state's "moments"; a moment keeps its likers' uids and its
// comments ("commentList", replies carry their root comment's id as "pid").
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class MomentApi {

    private final State state;
    private final HomeApi home;
    /** Interaction messages, oldest first: toUid, type (1 comment, 2 reply, 3 like, 4 comment like), momentId, from… */
    private final List<JSONObject> messages = new ArrayList<>();
    /** Moment reports received on /report/moment (momentsId, reason, type), oldest first. */
    final List<JSONObject> reports = new ArrayList<>();

    MomentApi(State state, HomeApi home) {
        this.state = state;
        this.home = home;
    }

    /** Likes dynamicId for the caller, or takes the like back when the caller liked it already. */
    Object praise(Req r) {
        JSONObject m = find(r.intParam("dynamicId", 0));
        if (toggleLike(m, r.uid())) message(m.getLongValue("uid"), 3, m, r.uid());
        return null;
    }

    /** A new moment of the caller, newest of all; content, an attachment or a forwarded moment is required. */
    Object release(Req r) {
        String content = r.str("content");
        String attachment = r.str("dynamicAttachment");
        int forwardId = r.intParam("isForward", 0) == 1 ? find(r.intParam("forwardId", 0)).getIntValue("dynamicId") : 0;
        if (content == null && attachment == null && forwardId == 0) throw new ApiError(ApiError.BAD_PARAM, "内容不能为空");
        int id = 0;
        for (Object o : state.moments) id = Math.max(id, ((JSONObject) o).getIntValue("dynamicId"));
        JSONObject m = new JSONObject(true);
        m.put("dynamicId", id + 1);
        m.put("uid", r.uid());
        m.put("content", content);
        m.put("topicId", r.intParam("topicId", 0));
        m.put("attachmentType", r.intParam("attachmentType", 0));
        m.put("dynamicAttachment", attachment);
        m.put("attachmentOnTime", r.intParam("attachmentOnTime", 0));
        m.put("forwardId", forwardId);
        m.put("location", r.str("location"));
        m.put("seeType", r.intParam("seeType", 1));
        m.put("createTime", System.currentTimeMillis());
        m.put("likers", new JSONArray());
        m.put("comments", 0);
        state.moments.add(m);
        return null;
    }

    /** The moment, unless it is someone else's private one (seeType 3). */
    Object detail(Req r) {
        JSONObject m = find(r.intParam("dynamicId", 0));
        if (m.getIntValue("seeType") == 3 && m.getLongValue("uid") != r.uid()) throw new ApiError(ApiError.NOT_FOUND, "动态不存在");
        return home.moment(m, r.uid());
    }

    /** Removes the caller's own moment (with its comments); someone else's is refused. */
    Object remove(Req r) {
        JSONObject m = find(r.intParam("dynamicId", 0));
        if (m.getLongValue("uid") != r.uid()) throw new ApiError(ApiError.BAD_PARAM, "只能删除自己的动态");
        state.moments.remove(m);
        return null;
    }

    /** queryUid's moments the caller may see, newest first, one page (currPage from 1). */
    Object byUser(Req r) {
        long queryUid = r.longParam("queryUid", r.uid());
        List<JSONObject> list = home.momentsNewestFirst(r.uid());
        list.removeIf(m -> m.getLongValue("uid") != queryUid);
        return HomeApi.page(list, r.intParam("currPage", 1), r.intParam("pageSize", 20), m -> home.moment(m, r.uid()));
    }

    /** What others did to the caller's moments and comments, newest first, one page (pageNum from 1), as MessageBean. */
    Object messages(Req r) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject msg : messages) if (msg.getLongValue("toUid") == r.uid()) mine.add(0, msg);
        return HomeApi.page(mine, r.intParam("pageNum", 1), r.intParam("pageSize", 20), msg -> msg);
    }

    /** The moment's comments (not replies), oldest first, one page (currPage from 1), as CommentBean with its first replies. */
    Object comments(Req r) {
        JSONObject m = find(r.intParam("dynamicId", 0));
        List<JSONObject> roots = new ArrayList<>();
        for (Object o : commentList(m)) if (((JSONObject) o).getIntValue("pid") == 0) roots.add((JSONObject) o);
        return HomeApi.page(roots, r.intParam("currPage", 1), r.intParam("pageSize", 20), c -> {
            List<JSONObject> replies = replies(m, c.getIntValue("commentId"));
            JSONObject b = comment(c, r.uid());
            JSONArray first = new JSONArray();
            for (JSONObject reply : replies.subList(0, Math.min(3, replies.size()))) first.add(comment(reply, r.uid()));
            b.put("childComment", first);
            b.put("childCommentCount", replies.size());
            return b;
        });
    }

    /** The replies under commentId, oldest first, one page (currPage from 1). */
    Object childComments(Req r) {
        int commentId = r.intParam("commentId", 0);
        JSONObject m = momentOfComment(commentId);
        return HomeApi.page(replies(m, commentId), r.intParam("currPage", 1), r.intParam("pageSize", 20), c -> comment(c, r.uid()));
    }

    /** A comment of the caller on dynamicCircleid; the moment's comment count follows. */
    Object comment(Req r) {
        JSONObject m = find(r.intParam("dynamicCircleid", 0));
        newComment(r, m);
        message(m.getLongValue("uid"), 1, m, r.uid());
        return null;
    }

    /** The caller's reply to commentId, kept under that comment's root comment. */
    Object reply(Req r) {
        int commentId = r.intParam("commentId", 0);
        JSONObject m = momentOfComment(commentId);
        JSONObject to = findComment(m, commentId);
        JSONObject c = newComment(r, m);
        c.put("pid", to.getIntValue("pid") == 0 ? commentId : to.getIntValue("pid"));
        c.put("toUid", to.getLongValue("fromUid"));
        c.put("toNickName", to.getString("fromNickName"));
        message(to.getLongValue("fromUid"), 2, m, r.uid());
        return null;
    }

    /** Likes commentId for the caller, or takes the like back. */
    Object praiseComment(Req r) {
        int commentId = r.intParam("commentId", 0);
        JSONObject m = momentOfComment(commentId);
        JSONObject c = findComment(m, commentId);
        if (toggleLike(c, r.uid())) message(c.getLongValue("fromUid"), 4, m, r.uid());
        return null;
    }

    /** Removes the caller's own comment with its replies; someone else's is refused. */
    Object removeComment(Req r) {
        int commentId = r.intParam("commentId", 0);
        JSONObject m = momentOfComment(commentId);
        if (findComment(m, commentId).getLongValue("fromUid") != r.uid()) throw new ApiError(ApiError.BAD_PARAM, "只能删除自己的评论");
        commentList(m).removeIf(o -> ((JSONObject) o).getIntValue("commentId") == commentId
                || ((JSONObject) o).getIntValue("pid") == commentId);
        m.put("comments", commentList(m).size());
        return null;
    }

    /** A report on momentsId (the app sends no session with it). */
    Object report(Req r) {
        JSONObject report = new JSONObject(true);
        report.put("momentsId", r.intParam("momentsId", 0));
        report.put("reason", r.str("reason"));
        report.put("type", r.intParam("type", 0));
        reports.add(report);
        return null;
    }

    /** The caller's location: the region of the profile. */
    Object location(Req r) {
        return state.user(r.uid()).getString("region");
    }

    private JSONObject newComment(Req r, JSONObject m) {
        String content = r.required("commentContent");
        JSONArray list = commentList(m);
        int id = 0;
        for (Object o : state.moments) {
            for (Object c : commentList((JSONObject) o)) id = Math.max(id, ((JSONObject) c).getIntValue("commentId"));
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
        return c;
    }

    /** Adds uid to o's likers, or takes it out when it is there; true when added. */
    private static boolean toggleLike(JSONObject o, long uid) {
        JSONArray likers = o.getJSONArray("likers");
        if (likers == null) o.put("likers", likers = new JSONArray());
        // The seed's uids are Integers, those added here Longs: compared by value.
        if (likers.removeIf(u -> ((Number) u).longValue() == uid)) return false;
        likers.add(uid);
        return true;
    }

    /** A stored comment as CommentBean for viewer (likeCount, likeFlag). */
    private static JSONObject comment(JSONObject c, long viewer) {
        JSONObject b = (JSONObject) c.clone();
        JSONArray likers = (JSONArray) b.remove("likers");
        b.put("likeCount", likers == null ? 0 : likers.size());
        b.put("likeFlag", likers != null && likers.stream().anyMatch(uid -> ((Number) uid).longValue() == viewer));
        return b;
    }

    private static JSONArray commentList(JSONObject m) {
        JSONArray list = m.getJSONArray("commentList");
        if (list == null) m.put("commentList", list = new JSONArray());
        return list;
    }

    private static List<JSONObject> replies(JSONObject m, int rootId) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : commentList(m)) if (((JSONObject) o).getIntValue("pid") == rootId) list.add((JSONObject) o);
        return list;
    }

    private static JSONObject findComment(JSONObject m, int commentId) {
        for (Object o : commentList(m)) if (((JSONObject) o).getIntValue("commentId") == commentId) return (JSONObject) o;
        throw new ApiError(ApiError.NOT_FOUND, "评论不存在");
    }

    private JSONObject momentOfComment(int commentId) {
        for (Object o : state.moments) {
            for (Object c : commentList((JSONObject) o)) {
                if (((JSONObject) c).getIntValue("commentId") == commentId) return (JSONObject) o;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "评论不存在");
    }

    /** Tells toUid what fromUid did (type) to moment m, unless it is the user's own doing. */
    private void message(long toUid, int type, JSONObject m, long fromUid) {
        if (toUid == fromUid) return;
        JSONObject u = state.user(fromUid);
        JSONObject msg = new JSONObject(true);
        msg.put("toUid", toUid);
        msg.put("type", type);
        msg.put("momentId", m.getIntValue("dynamicId"));
        msg.put("fromUid", fromUid);
        msg.put("fromNick", u.getString("nick"));
        msg.put("fromAvatar", u.getString("avatar"));
        msg.put("fromGender", u.getIntValue("gender"));
        msg.put("createDate", java.time.LocalDate.now(TaskApi.CHINA).toString());
        msg.put("attachments", HomeApi.attachments(m));
        messages.add(msg);
    }

    private JSONObject find(int dynamicId) {
        for (Object o : state.moments) {
            JSONObject m = (JSONObject) o;
            if (m.getIntValue("dynamicId") == dynamicId) return m;
        }
        throw new ApiError(ApiError.NOT_FOUND, "动态不存在");
    }
}
