/*
 * Binds topic beans to list rows: a cover image, the content, a #title# tag, PK icons, a hot-rank
 * badge and a moment count drawn digit by digit. In highlight mode, the row whose id equals the
 * selected id gets the highlight shape on a transparent background. The other rows get the
 * translucent white background, and outside highlight mode every row is transparent. Clicks on the
 * view_item child are registered so the activity's child-click listener receives them.
 */
package com.jaldavia.home.moment.topic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaldavia.home.R;
import com.jaldavia.home.moment.ViewUtil;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.home.bean.TopicBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TopicAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {
    /**
     * Compared against each bean's topic id during binding; stays 0 until setSelectedTopicId is
     * called.
     */
    private int selectedTopicId;
    private boolean highlightMode;

    public TopicAdapter() {
        super(R.layout.home_topic_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicBean item) {
        convertTopic(helper, item);
    }

    protected void convertTopic(BaseViewHolder helper, TopicBean item) {
        if (highlightMode) {
            helper.getView(R.id.view_item).setBackgroundColor(mContext.getResources().getColor(R.color.color_99ffffff));
            if (selectedTopicId == item.getTopicId()) {
                helper.getView(R.id.view_item).setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                helper.getView(R.id.content).setBackgroundResource(R.drawable.home_moments_hot_topic_background_shape);
            } else {
                // Both branches set every background because row holders are reused and would
                // otherwise keep the previous item's highlight.
                helper.getView(R.id.content).setBackground(null);
                helper.getView(R.id.view_item).setBackgroundColor(mContext.getResources().getColor(R.color.color_99ffffff));
            }
        } else {
            helper.getView(R.id.view_item).setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        }
        ImageLoadUtils.loadRoundedCover(mContext, item.getPic(), (ImageView) helper.getView(R.id.iv_topic_image));
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_topic_tag, "#" + item.getTitle() + "#");
        // hasPk shows the type icon; the support icon also needs a pkFlag of "1" or "2".
        boolean hasPk = item.getPk() == 1;
        boolean isHost = "1".equals(item.getPkFlag()) || "2".equals(item.getPkFlag());
        helper.setGone(R.id.iv_topic_type, hasPk);
        helper.setGone(R.id.iv_topic_support, hasPk && isHost);
        // setGone with true makes the badge visible again on reused holders; only sort values 1 to
        // 3, set by the presenter on the first page, keep it shown.
        helper.setGone(R.id.iv_sort_flag, true);
        if (item.getSort() == 1) {
            helper.setImageResource(R.id.iv_sort_flag, R.drawable.home_topic_hot1);
        } else if (item.getSort() == 2) {
            helper.setImageResource(R.id.iv_sort_flag, R.drawable.home_topic_hot2);
        } else if (item.getSort() == 3) {
            helper.setImageResource(R.id.iv_sort_flag, R.drawable.home_topic_hot3);
        } else {
            helper.setGone(R.id.iv_sort_flag, false);
        }
        helper.addOnClickListener(R.id.view_item);
        showDynamicCount((ViewGroup) helper.getView(R.id.ll_topic_moment_count), item);
    }

    // Shows the moment count as one view per decimal digit, most significant digit first.
    private void showDynamicCount(ViewGroup container, TopicBean item) {
        // Clears the digit views left from the previous item bound to this reused holder.
        container.removeAllViews();
        int i = item.getDynamicNum();
        if (i >= 10) {
            List<View> views = new ArrayList<>();
            // Example: 305 yields remainders 5 and 0 and leaves 3; the list [5, 0, 3] reversed
            // gives 3, 0, 5.
            while (i >= 10) {
                int remainder = i % 10;
                View view = ViewUtil.createDigitView(container.getContext(),
                        remainder);
                views.add(view);
                i = i / 10;
            }
            View view = ViewUtil.createDigitView(container.getContext(), i);
            views.add(view);
            Collections.reverse(views);
            for (int j = 0; j < views.size(); j++) {
                container.addView(views.get(j));
            }
        } else {
            // Values below 10, including 0, need a single digit view.
            View view = ViewUtil.createDigitView(container.getContext(), i);
            container.addView(view);
        }
    }

    public void setSelectedTopicId(int selectedTopicId) {
        this.selectedTopicId = selectedTopicId;
    }

    public void setHighlightMode(boolean modeSelected) {
        this.highlightMode = modeSelected;
    }
}
