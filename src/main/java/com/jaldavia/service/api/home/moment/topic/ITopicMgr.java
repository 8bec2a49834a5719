/*
 * Declares topic requests for hot topics, details, paged moment lists, support and topic lists;
 * each returns void.
 */
package com.jaldavia.service.api.home.moment.topic;

public interface ITopicMgr {
    void requestHotTopic(int topicId, int position);

    void requestTopicDetail(long topicId);

    void requestTopicMomentList(int type, int page, int pageSize, int sort);

    void requestSupport(int topicId, int position);

    void requestTopicList(int topicId, int position);
}
