/*
 * Shows a paged, pull-to-refresh list of topics in one of two modes chosen by the mode_selected
 * extra. In browse mode a row tap opens that topic's detail screen. In selection mode a tap
 * highlights the row and enables a toolbar confirm button, which posts the chosen topic through
 * the presenter and closes. refreshView gets this activity as its refresh listener and receives
 * the loaded lists through setTopics. The presenter calls getPage to tell whether a reply belongs
 * to the first page.
 */
package com.jaldavia.home.moment.topic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.home.R;
import com.jaldavia.home.R2;
import com.jaldavia.home.moment.IRefreshView;
import com.jaldavia.home.moment.RefreshViewImpl;
import com.jaldavia.home.moment.topic.detail.TopicDetailActivity;
import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.service.api.home.bean.TopicBean;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class TopicActivity extends MVPBaseActivity<ITopicView, TopicPresenter> implements IRefreshView, ITopicView {
    private static final String KEY_TOPIC = "topic";
    @BindView(R2.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.toolbar)
    BaseToolBar mBaseToolBar;

    /**
     * Created in the constructor so it exists before onCreate asks it for the first page number
     * and size.
     */
    private RefreshViewImpl refreshView;
    private TopicBean selectedTopic;
    /**
     * True when opened through startForSelection; it switches both the toolbar confirm button and
     * the adapter's highlight.
     */
    private boolean modeSelected;

    public TopicActivity() {
        refreshView = new RefreshViewImpl();
    }

    @NonNull
    @Override
    protected TopicPresenter createPresenter() {
        return createTopicPresenter();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, TopicActivity.class);
        context.startActivity(intent);
    }

    public static void startInNewTask(Context context, int requestCode) {
        Intent intent = new Intent(context, TopicActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity be called from a context that is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startForSelection(Context context, TopicBean bean) {
        Intent intent = new Intent(context, TopicActivity.class);
        intent.putExtra("mode_selected", true);
        intent.putExtra(KEY_TOPIC, (Parcelable) bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the first page right away; the rows arrive later through setTopics.
        refreshPage(refreshView.getFirstPageNo(), refreshView.getPageSize());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.home_common_refresh_list;
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setView() {
        getWindow().setBackgroundDrawableResource(R.color.color_FAFAFA);
        readIntent(getIntent());
        initToolBar();
        initRecyclerView();
    }

    private void readIntent(Intent intent) {
        selectedTopic = intent.getParcelableExtra(KEY_TOPIC);
        modeSelected = intent.getBooleanExtra("mode_selected", false);
    }

    @NonNull
    protected TopicPresenter createTopicPresenter() {
        return new TopicPresenter();
    }

    @Override
    public void refreshPage(int pageNo, int pageSize) {
        // Only a request for page 1 resets the page counter, so getPage reports 1 when the
        // presenter handles that reply and adds the hot-rank flags.
        if (refreshView != null && pageNo == 1) {
            refreshView.setCurrentPageNo(pageNo);
        }
        mPresenter.requestTopic(pageNo, pageSize);
    }

    @Override
    public void finishRefresh() {

    }

    private void initToolBar() {
        mBaseToolBar.setVisibility(View.VISIBLE);
        mBaseToolBar.setLineVisibility(View.GONE);
        mBaseToolBar.setOnBackBtnListener(this::onBackClick);
        mBaseToolBar.setTitle("话题广场");
        initRightTitle();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void initRightTitle() {
        TextView tvRightTitle = mBaseToolBar.getTvRightTitle();
        tvRightTitle.setVisibility(modeSelected ? View.VISIBLE : View.GONE);
        // Stays disabled until a topic is chosen, either passed in or tapped;
        // onTopicItemChildClick calls this method again to enable it.
        tvRightTitle.setEnabled(modeSelected && selectedTopic != null);
        // The listener is set in both modes, but outside selection mode the view is gone.
        tvRightTitle.setOnClickListener(this::onConfirmClick);
        if (modeSelected) {
            tvRightTitle.setText("确定");
            tvRightTitle.setTextSize(13);
            tvRightTitle.setTextColor(Color.BLACK);
            ViewGroup.LayoutParams layoutParams = tvRightTitle.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            tvRightTitle.setLayoutParams(layoutParams);
            // Dimensions are rounded to whole pixels by adding 0.5 before truncating, as in the
            // scope screen.
            int i = (int) ((getResources().getDimension(com.jaldavia.app.R.dimen.qb_px_10) + 0.5f));
            int j = (int) ((getResources().getDimension(com.jaldavia.app.R.dimen.qb_px_4) + 0.5f));
            tvRightTitle.setPadding(i, j, i, j);
            tvRightTitle.setBackgroundResource(R.drawable.home_publish_submit_selector);
        }
    }

    private void onConfirmClick(View v) {
        // Sends the choice as an event rather than an activity result, then closes.
        mPresenter.setSelected(selectedTopic);
        finish();
    }

    private void initRecyclerView() {
        WrapContentLLManager layoutManager = new WrapContentLLManager(this,
                LinearLayoutManager.VERTICAL, false);
        TopicAdapter topicAdapter = new TopicAdapter();
        // A preset id starts the passed-in topic highlighted; without one, the adapter's id stays
        // 0.
        if (selectedTopic != null) {
            topicAdapter.setSelectedTopicId(selectedTopic.getTopicId());
        }
        topicAdapter.setHighlightMode(modeSelected);
        // The lambda passes the concrete TopicAdapter so the handler can update its selected id;
        // the adapter registers the view_item child for clicks.
        topicAdapter.setOnItemChildClickListener((baseAdapter, view, position) ->
                onTopicItemChildClick(
                        topicAdapter, baseAdapter, view, position));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(topicAdapter);
        refreshView.setRefreshListener(this);
        refreshView.bindViews(mSwipeRefreshLayout, mRecyclerView);
    }

    private void onTopicItemChildClick(TopicAdapter topicAdapter, BaseQuickAdapter
            baseAdapter, View view, int position) {
        // The tapped bean becomes selectedTopic in both modes.
        selectedTopic = (TopicBean) baseAdapter.getData().get(position);
        if (modeSelected) {
            initRightTitle();
            // Rebinding all rows moves the highlight from the previous topic to this one.
            topicAdapter.setSelectedTopicId(selectedTopic.getTopicId());
            topicAdapter.notifyDataSetChanged();
        } else {
            TopicDetailActivity.startWithTopic(this, selectedTopic);
        }
    }

    @Override
    public void setTopics(List<TopicBean> topics) {
        // Hands the list to refreshView; topics is null when the presenter reports a failed load.
        if (refreshView != null) {
            refreshView.addListData(topics);
        }
    }

    @Override
    public int getPage() {
        // Returns 0 when refreshView is absent, so the presenter then skips the first-page
        // ranking.
        if (refreshView != null) {
            return refreshView.getCurrentPageNo();
        }
        return 0;
    }
}
