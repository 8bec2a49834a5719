/*
 * Turns each topic into a tag view for a flow layout: the adapter holds the topic list and
 * inflates one text label per item showing that topic's title.
 */
package com.jaldavia.home.moment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jaldavia.home.R;
import com.jaldavia.service.api.home.bean.TopicBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class TopicTagAdapter extends TagAdapter<TopicBean> {

    private final LayoutInflater inflater;

    public TopicTagAdapter(List<TopicBean> topics, Context context) {
        super(topics);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, TopicBean topicBean) {
        // The layout's root must be a TextView; it is not attached here so the flow layout can add
        // it itself.
        TextView topicTextView = (TextView) inflater.inflate(R.layout.home_topic_tag_item, parent, false);
        topicTextView.setText(topicBean.getTitle());
        return topicTextView;
    }
}
