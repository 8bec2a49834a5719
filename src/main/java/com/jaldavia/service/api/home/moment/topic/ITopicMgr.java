package com.jaldavia.service.api.home.moment.topic;

public interface ITopicMgr {
    void followTopic(int topicId, int position);

    /**
     * Takes a long topic id, while every other method here takes an int id.
     */
    void loadTopic(long topicId);

    void loadTopicList(int type, int page, int pageSize, int sort);

    void rankTopic(int topicId, int position);

    void unfollowTopic(int topicId, int position);
}
