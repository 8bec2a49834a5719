/*
 * Callbacks the moment detail screen implements so its presenter can show the moment and its
 * comments and report deletions, likes, reloads and failures.
 */
package com.jaldavia.home.moment.detail;

import com.jaldavia.service.api.home.bean.MomentBean;

import java.util.List;

public interface IMomentDetailView {
    void showMoment(MomentBean moment);

    void showCommentList(List comments);

    void onMomentDeleted();

    void refreshData();

    void onCommentRemoved(int position);

    void onCommentLiked(int position);

    void onMomentLoadFailed();
}
