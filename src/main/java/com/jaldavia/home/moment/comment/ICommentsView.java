package com.jaldavia.home.moment.comment;

import java.util.List;

/**
 * Callbacks from CommentsPresenter, all delivered on the main thread.
 */
public interface ICommentsView {
    void showComments(List comments);

    void onCommentLiked(int commentId);

    void onCommentDeleted(int commentId);

    void onCommentReplied(int commentId);
}
