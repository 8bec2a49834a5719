/*
 * Shows the interaction-message list by sending each page request through refreshPage to
 * MessagePresenter.requestMessage, whose event handlers call back showMessages, which hands the
 * rows to refreshHelper. refreshHelper owns the swipe-refresh layout and the recycler view, and it
 * is given this activity as its IRefreshView listener. Tapping a row opens the moment detail for
 * that message's moment id, and the toolbar back button finishes the activity.
 */
package com.jaldavia.home.moment.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.home.R;
import com.jaldavia.home.R2;
import com.jaldavia.home.moment.IRefreshView;
import com.jaldavia.home.moment.RefreshViewImpl;
import com.jaldavia.home.moment.detail.MomentDetailActivity;
import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.service.api.home.bean.MessageBean;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class MessageActivity extends MVPBaseActivity<IMessageView, MessagePresenter> implements
        IRefreshView, IMessageView {

    @BindView(R2.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.toolbar)
    BaseToolBar mBaseToolBar;

    /**
     * Holds the paging settings and the bound list views; it is created with the activity, so it
     * already exists when onCreate reads its first page number and size.
     */
    private RefreshViewImpl refreshHelper = new RefreshViewImpl();

    @Override
    @NonNull
    protected MessagePresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageActivity.class));
    }

    /**
     * 创建Presenter
     */
    @NonNull
    protected MessagePresenter newPresenter() {
        return new MessagePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the initial load once the base activity is set up; the page number and size come
        // from refreshHelper, so this first request matches the helper's paging.
        refreshPage(refreshHelper.getFirstPageNo(), refreshHelper.getPageSize());
    }

    /**
     * 获得主要的布局ID
     */
    @Override
    protected int getContentViewId() {
        return R.layout.home_common_refresh_list;
    }

    /**
     * 查找View，可使用butterknife快速生成
     */
    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    /**
     * 设置View
     */
    @Override
    public void setView() {
        setupToolbar();
        setupRecyclerView();
    }

    /**
     * 设置事件的监听
     */
    @Override
    public void setListener() {
    }

    private void setupToolbar() {
        mBaseToolBar.setVisibility(View.VISIBLE);
        mBaseToolBar.setLineVisibility(View.GONE);
        mBaseToolBar.setOnBackBtnListener(this::onBackClick);
        mBaseToolBar.setTitle("互动消息");
    }

    private void onBackClick(View view) { finish(); }

    private void setupRecyclerView() {
        WrapContentLLManager layoutManager = new WrapContentLLManager(this, LinearLayoutManager.VERTICAL, false);

        MessageAdapter adapter = new MessageAdapter();
        adapter.setOnItemClickListener(this::onItemClick);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // Gives the helper this activity as its IRefreshView, then hands it the swipe layout and
        // recycler view that ButterKnife bound in findView.
        refreshHelper.setRefreshListener(this);
        refreshHelper.bindViews(mSwipeRefreshLayout, mRecyclerView);
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View v, int pos) {
        // The adapter holds MessageBean rows, so its raw data list is cast back and pos picks the
        // tapped message, whose moment id opens the detail screen.
        List<MessageBean> item = (List<MessageBean>) baseQuickAdapter.getData();
        MomentDetailActivity.startWithMomentId(this, item.get(pos).getMomentId());
    }

    @Override
    public void refreshPage(int pageNo, int pageSize) {
        mPresenter.requestMessage(pageNo, pageSize);
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessages(List<MessageBean> messages) {
        // Receives the presenter's result; after a failed request messages is null, and it is
        // passed to the helper unchanged.
        if (refreshHelper != null) {
            refreshHelper.addListData(messages);
        }
    }

}
