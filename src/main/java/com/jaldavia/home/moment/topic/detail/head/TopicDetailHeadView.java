/*
 * Renders the topic detail header: cover image, #title# tag, content, the moment count drawn digit
 * by digit and, for PK topics, the two vote sides with their ticket counts. It owns a
 * TopicDetailHeadPresenter. loadTopicDetail asks that presenter for the topic, and the answer
 * comes back through showTopic, which stores the topic, notifies the registered
 * OnViewRefreshListener and redraws. Vote taps check the stored topic to refuse a second vote.
 * Otherwise they send option 1 or 2 for the stored topicId, which stays 0 until a topic has been
 * shown.
 */
package com.jaldavia.home.moment.topic.detail.head;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.home.R;
import com.jaldavia.home.moment.ViewUtil;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.home.bean.TopicBean;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseFrameLayout;
import com.pelridor.xchat_framework.util.util.BellToast;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TopicDetailHeadView extends MVPBaseFrameLayout
        implements ITopicDetailHeadView {

    public interface OnViewRefreshListener {

        void onRefresh(TopicBean topic);

    }

    @BindView(R.id.cl_topic_partake)
    ConstraintLayout mClTopicPartake;
    @BindView(R.id.iv_topic_image)
    ImageView mIvTopicImage;
    @BindView(R.id.iv_topic_type)
    ImageView mIvTopicType;
    @BindView(R.id.iv_topic_support)
    ImageView mIvTopicSupport;
    @BindView(R.id.iv_topic_partake_red)
    ImageView mIvTopicPartakeRed;
    @BindView(R.id.iv_topic_partake_blue)
    ImageView mIvTopicPartakeBlue;
    @BindView(R.id.tv_topic_tag)
    TextView mTvTopicTag;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_blue_count)
    TextView mTvBlueCount;
    @BindView(R.id.tv_red_count)
    TextView mTvRedCount;
    @BindView(R.id.tv_topic_partake_red_title)
    TextView mTvTopicPartakeRedTitle;
    @BindView(R.id.tv_topic_partake_blue_title)
    TextView mTvTopicPartakeBlueTitle;
    @BindView(R.id.tv_topic_partake)
    TextView mTvTopicPartake;
    @BindView(R.id.ll_topic_partake)
    LinearLayout mLLTopicPartake;
    @BindView(R.id.ll_topic_moment_count)
    LinearLayout mLLTopicMomentCount;

    /**
     * Set only at the end of showTopic and sent with vote requests; 0 until a topic has been
     * shown.
     */
    private int topicId;
    private TopicBean topic;

    /**
     * Called from showTopic with every non-null topic.
     */
    private OnViewRefreshListener refreshListener;

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        return createTopicDetailHeadPresenter();
    }

    public TopicDetailHeadView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public TopicDetailHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TopicDetailHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void attachPresenter() {
        // Creates the presenter here if the base class has not already done so, and attaches this
        // view to it before the base attach runs.
        if (presenter == null) {
            presenter = createTopicDetailHeadPresenter();
        }
        if (presenter != null) {
            ((TopicDetailHeadPresenter) presenter).attachView(this);
        }
        super.attachPresenter();
    }

    private void initViews() {
        // Every constructor ends here, so the fields are bound whichever constructor is used.
        ButterKnife.bind(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.home_topic_detail_header;
    }

    @NonNull
    protected TopicDetailHeadPresenter createTopicDetailHeadPresenter() {
        return new TopicDetailHeadPresenter();
    }

    @OnClick
    public void onIvTopicPartakeRedClick() {
        // Option 1 is the red side; checkAlreadyVoted stops the request for a PK topic that
        // already has a recorded vote.
        if (checkAlreadyVoted()) {
            return;
        }
        ((TopicDetailHeadPresenter) presenter).requestSupport(topicId, 1);
    }

    @OnClick
    public void onIvTopicPartakeBlueClick() {
        // Option 2 is the blue side, guarded the same way.
        if (checkAlreadyVoted()) {
            return;
        }
        ((TopicDetailHeadPresenter) presenter).requestSupport(topicId, 2);
    }

    private boolean checkAlreadyVoted() {
        // Blocks only when both checks hold; a topic that is not a PK topic, or not yet loaded,
        // lets the request through.
        if (isPkTopic() && hasVoted()) {
            BellToast.showToast("你已参与投票");
            return true;
        }
        return false;
    }

    public boolean isPkTopic() {
        return topic != null && topic.getPk() == 1;
    }

    public boolean hasVoted() {
        // A pkFlag of "1" marks the red side as chosen and "2" the blue side, matching the
        // selected states set in showTopic; null or any other value counts as not voted.
        return topic != null && ("1".equals(topic.getPkFlag()) || "2".equals(topic.getPkFlag()));
    }

    @Override
    public void showTopic(TopicBean topic) {
        if (topic == null) {
            return;
        }
        this.topic = topic;
        // The listener runs for every non-null topic, including the one the activity shows from
        // its intent.
        if (refreshListener != null) {
            refreshListener.onRefresh(topic);
        }
        ImageLoadUtils.loadImage(getContext(), topic.getPic(), mIvTopicImage);

        boolean hasPartake = isPkTopic();
        boolean alreadyVoted = hasVoted();
        // The type icon and the vote panel appear only for PK topics; the support icon also needs
        // a recorded vote.
        mIvTopicType.setVisibility(hasPartake ? View.VISIBLE : View.GONE);
        mIvTopicSupport.setVisibility(hasPartake && alreadyVoted ? View.VISIBLE : View.GONE);
        mClTopicPartake.setVisibility(hasPartake ? View.VISIBLE : View.GONE);

        // A title of Music renders as #Music#.
        mTvTopicTag.setText(MessageFormat.format("#{0}#", topic.getTitle()));
        mTvContent.setText(topic.getContent());
        // String concatenation turns the count into text; a bare int passed to setText would be
        // taken as a string resource id.
        mTvBlueCount.setText("" + topic.getBlueTicket());
        mTvRedCount.setText("" + topic.getRedTicket());
        mTvTopicPartakeRedTitle.setText(topic.getRedDesc());
        mTvTopicPartakeBlueTitle.setText(topic.getBlueDesc());

        // The chosen side is drawn as selected; with no vote, neither side is.
        mIvTopicPartakeRed.setSelected("1".equals(topic.getPkFlag()));
        mIvTopicPartakeBlue.setSelected("2".equals(topic.getPkFlag()));

        showDynamicCount(mLLTopicMomentCount, topic);

        // Stored last, so from now on the vote handlers use this topic's id.
        this.topicId = topic.getTopicId();
    }

    /**
     * Only sends the request; the header updates when the detail success event reaches showTopic.
     */
    public void loadTopicDetail(int topicId) {
        ((TopicDetailHeadPresenter) presenter).requestTopicDetail(topicId);
    }

    public void setOnViewRefreshListener(OnViewRefreshListener listener) {
        this.refreshListener = listener;
    }

    // Shows the moment count as one view per digit, most significant digit first
    private void showDynamicCount(ViewGroup parent, TopicBean topic) {
        // Clearing first keeps repeated showTopic calls from stacking digit views.
        parent.removeAllViews();

        int num = topic.getDynamicNum();
        if (num >= 10) {
            List<View> views = new ArrayList<>();
            // Digits are taken off lowest first and then reversed: 305 yields 5, then 0, and 3 is
            // left for after the loop, so the list [5, 0, 3] becomes [3, 0, 5].
            while (num >= 10) {
                int n = num % 10;
                View tv = ViewUtil.createNumberView(parent.getContext(), n);
                views.add(tv);
                num = num / 10;
            }
            View tv = ViewUtil.createNumberView(parent.getContext(), num);
            views.add(tv);
            Collections.reverse(views);
            for (int i = 0; i < views.size(); i++) {
                parent.addView(views.get(i));
            }
        } else {
            // Covers 0 to 9 with one view; a negative count also lands here unchanged.
            View tv = ViewUtil.createNumberView(parent.getContext(), num);
            parent.addView(tv);
        }
    }
}
