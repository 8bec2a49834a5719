/*
 * Declares comment operations: listing, replying, deleting, liking and a submit that carries a
 * reason string; every method returns void.
 */
package com.jaldavia.service.api.home.moment.comment;

import com.jaldavia.service.api.home.bean.CommentBean;

public interface ICommentMgr {
    void requestCommentList(int momentId, String content, int position, int type);

    void deleteComment(int commentId, int position);

    /**
     * Three-argument overload of requestCommentList; the four-argument one above also takes a
     * content string.
     */
    void requestCommentList(int commentId, int position, int type);

    void replyComment(int momentId, int commentId, String content);

    void submitComment(int commentId, String reason);

    void addOrRemoveCommentLike(CommentBean comment, int position);
}
