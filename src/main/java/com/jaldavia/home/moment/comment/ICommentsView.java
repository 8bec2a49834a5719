/*
 * Callbacks CommentsPresenter uses to show loaded comments and report like, delete and reply
 * results.
 */
package com.jaldavia.home.moment.comment;

import com.jaldavia.service.api.home.bean.CommentBean;

import java.util.List;

public interface ICommentsView {
    void showComments(List<CommentBean> comments);

    void onCommentLiked(int commentId);

    void onCommentDeleted(int commentId);

    void onCommentReplied(int commentId);
}
