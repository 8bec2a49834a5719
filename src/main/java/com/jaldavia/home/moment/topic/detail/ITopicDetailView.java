/*
 * Callbacks through which the topic screen's presenter pushes loaded moment pages, single-row
 * refreshes and row removals into the screen.
 */
package com.jaldavia.home.moment.topic.detail;

import com.jaldavia.service.api.home.bean.MomentBean;

import java.util.List;

public interface ITopicDetailView {

    void updateMomentLike(int position);

    void showMomentList(List<MomentBean> moments);

    void removeMoment(int position);
}
