/*
 * View contract for the topic list: receive topics and report the current page number.
 */
package com.jaldavia.home.moment.topic;

import com.jaldavia.service.api.home.bean.TopicBean;

import java.util.List;

public interface ITopicView {

    void setTopics(List<TopicBean> topics);

    int getPage();

}
