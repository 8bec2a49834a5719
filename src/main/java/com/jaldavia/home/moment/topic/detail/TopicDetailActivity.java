/*
 * Hosts the topic detail screen: a collapsing header showing the topic above a paged,
 * pull-to-refresh list of its moments. The launching intent carries the topic either as a whole
 * parcelable or as a bare id, and setView parses it before building the toolbar, list, header and
 * app bar. Page requests go out through TopicDetailPresenter. Its results come back through
 * showMomentList, updateMomentLike and removeMoment, which hand them to RefreshViewImpl, the
 * holder of the list data. Each first-page refresh also reloads the header, and the header's
 * callback bindTopic keeps the stored topic and the toolbar heat badge current.
 */
package com.jaldavia.home.moment.topic.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.home.R;
import com.jaldavia.home.moment.IRefreshView;
import com.jaldavia.home.moment.MomentsTabAdapter;
import com.jaldavia.home.moment.RefreshViewImpl;
import com.jaldavia.home.moment.publish.PublishMomentActivity;
import com.jaldavia.home.moment.topic.detail.head.TopicDetailHeadView;
import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.moment.MomentView;
import com.jaldavia.service.api.home.bean.MomentBean;
import com.jaldavia.service.api.home.bean.TopicBean;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class TopicDetailActivity extends MVPBaseActivity
        implements IRefreshView, ITopicDetailView {

    /**
     * Launches with only an id; the header fills in once the first-page refresh has requested the
     * topic detail and the answer arrives.
     */
    public static void startById(Context context, int topicId) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("topic_id", topicId);
        context.startActivity(intent);
    }

    public static void startWithTopic(Context context, TopicBean topic) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        // The cast selects the Parcelable overload of putExtra, so loadTopicFromIntent can read
        // the bean back with getParcelableExtra.
        intent.putExtra("topic", (Parcelable) topic);
        context.startActivity(intent);
    }

    @BindView(R.id.toolbar)
    BaseToolBar mBaseToolBar;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.topic_head_view)
    TopicDetailHeadView mTopicDetailHeadView;
    @BindView(R.id.topic_detail_fab_publish)
    FloatingActionButton mFloatingActionButton;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;

    private int topicId;
    private TopicBean topic;

    private MomentsTabAdapter momentsAdapter;
    private DialogManager dialogManager;

    private RefreshViewImpl refreshView = new RefreshViewImpl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // topicId is assigned only in setView via loadTopicFromIntent, so this first-page request
        // targets the right topic only if base setup has already run setView.
        refreshPage(refreshView.getFirstPageNo(), refreshView.getPageSize());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.home_activity_topic_detail;
    }

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    private void loadTopicFromIntent(Intent intent) {
        // A missing id extra leaves topicId at -1; when a parcelable topic is present, its own id
        // replaces any id extra.
        topicId = intent.getIntExtra("topic_id", -1);
        topic = intent.getParcelableExtra("topic");
        if (topic != null) {
            topicId = topic.getTopicId();
        }
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void setView() {
        loadTopicFromIntent(getIntent());
        setupToolbar();
        setupMomentList();
        setupHead();
        setupAppBar();
    }

    private void setupAppBar() {
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onAppBarOffsetChanged);
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (mSwipeRefreshLayout != null) {
            // Pull-to-refresh is allowed only while the app bar is fully expanded; any negative
            // offset, such as -120 with the header partly collapsed, disables it.
            mSwipeRefreshLayout.setEnabled(verticalOffset == 0);
        }
    }

    private void setupMomentList() {
        WrapContentLLManager layoutManager = new WrapContentLLManager(this, RecyclerView.VERTICAL, false);
        momentsAdapter = new MomentsTabAdapter();
        MomentView.OnDefaultRequestListener requestListener = new MomentView.OnDefaultRequestListener() {
            @Override
            public void onFollow(MomentBean bean, int position) {
                // The follow button toggles: if the author is already followed (fansFlag true), it
                // sends an unfollow request, otherwise a follow request; the presenter sets the
                // flag on the event's moment once the server confirms.
                if (bean.isFansFlag()) {
                    ((TopicDetailPresenter) mPresenter).removeFollow(bean, position);
                } else {
                    ((TopicDetailPresenter) mPresenter).addFollow(bean, position);
                }
            }

            @Override
            public void onLike(MomentBean bean, int position) {
                ((TopicDetailPresenter) mPresenter).addOrRemoveMomentLike(bean, position);
            }
        };
        momentsAdapter.setOnRequestListener(requestListener);
        // The adapter shares the activity's one lazily built, non-cancelable dialog manager.
        momentsAdapter.setDialogManager(getDialogManager());

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(momentsAdapter);

        // 初始化刷新设置
        refreshView.setRefreshListener(this);
        // This activity is registered as the IRefreshView listener, the interface that declares
        // refreshPage and finishRefresh, and RefreshViewImpl then drives the swipe layout and list
        // it is bound to.
        refreshView.bindViews(mSwipeRefreshLayout, mRecyclerView);
    }

    private void setupToolbar() {
        mBaseToolBar.setVisibility(View.VISIBLE);
        mBaseToolBar.setLineVisibility(View.GONE);
        mBaseToolBar.setOnBackBtnListener(this::onBackClick);
        mBaseToolBar.setTitle("话题详情");
    }

    private void onBackClick(View view) {
        finish();
    }

    private void setupHead() {
        // The listener is registered before the intent topic is shown because showTopic fires it,
        // so the initial topic also sets the toolbar badge through bindTopic.
        mTopicDetailHeadView.setOnViewRefreshListener(this::bindTopic);
        if (topic != null) {
            mTopicDetailHeadView.showTopic(topic);
        }
    }

    /**
     * Runs each time the header displays a non-null topic, keeping this.topic current for the
     * publish button.
     */
    private void bindTopic(TopicBean topic) {
        if (topic == null) {
            return;
        }
        this.topic = topic;
        mBaseToolBar.setRightImageBtnVisibility(View.VISIBLE);
        // hotNum 1, 2 and 3 each pick their own badge drawable; any other value, including 0,
        // hides the right button.
        if (topic.getHotNum() == 1) {
            mBaseToolBar.setRightBtnImage(R.drawable.home_topic_hot1);
        } else if (topic.getHotNum() == 2) {
            mBaseToolBar.setRightBtnImage(R.drawable.home_topic_hot2);
        } else if (topic.getHotNum() == 3) {
            mBaseToolBar.setRightBtnImage(R.drawable.home_topic_hot3);
        } else {
            mBaseToolBar.setRightImageBtnVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (momentsAdapter != null) {
            // Releases the adapter's audio view on every pause; the null check covers a pause
            // before setupMomentList has run.
            momentsAdapter.releaseAudioView();
        }
    }

    @OnClick
    public void onTopicDetailFabPublishClick() {
        // topic is still null if the screen was opened by id and no header detail response has
        // arrived yet, and then null is what gets passed on.
        PublishMomentActivity.startWithTopic(this, topic);
    }

    @NonNull
    protected TopicDetailPresenter newPresenter() {
        return new TopicDetailPresenter();
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void refreshPage(int pageNo, int pageSize) {
        // Only the first page resets the stored page number and reloads the header; later pages
        // just request more moments. The null check skips the header while views are not yet
        // bound, but the list request still goes out.
        if (pageNo == 1 && mTopicDetailHeadView != null) {
            refreshView.setCurrentPageNo(pageNo);
            // 刷新的时候刷新header
            mTopicDetailHeadView.loadTopicDetail(topicId);
        }
        ((TopicDetailPresenter) mPresenter).requestTopicMomentList(topicId, 2, pageNo, pageSize);
    }

    @Override
    public void showMomentList(List moments) {
        if (refreshView != null) {
            refreshView.addListData(moments);
        }
    }

    @Override
    public void updateMomentLike(int position) {
        if (refreshView != null) {
            refreshView.refreshItem(position);
        }
    }

    @Override
    public void removeMoment(int position) {
        if (refreshView != null) {
            refreshView.removeItem(position);
        }
    }

    public DialogManager getDialogManager() {
        // Built once on first use and reused for the activity's lifetime, with
        // setCancelable(false) applied to that single instance.
        if (dialogManager == null) {
            dialogManager = new DialogManager(this);
            dialogManager.setCancelable(false);
        }
        return dialogManager;
    }
}
