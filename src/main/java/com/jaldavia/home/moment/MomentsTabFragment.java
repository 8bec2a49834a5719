/*
 * Shows one tab of the moments feed as a paged, pull-to-refresh list, chosen by an integer type
 * argument. The first page is requested in onCreate. After that, RefreshViewImpl drives further
 * pages and pull-to-refresh through refreshPage, which hands each request to MomentsTabPresenter.
 * Results come back through setItems and are applied by RefreshViewImpl, while follow, like and
 * delete outcomes update single rows by index. The adapter, the presenter and the empty view all
 * share the type value, so it must be read before any of them use it.
 */
package com.jaldavia.home.moment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.home.R;
import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.moment.MomentView;
import com.jaldavia.service.api.home.bean.MomentBean;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.dalvenix.core.CoreUtils;

import java.util.List;

public class MomentsTabFragment extends MVPBaseFragment<IMomentsTabView, MomentsTabPresenter>
        implements IMomentsTabView, IRefreshView {

    @BindView(R.id.toolbar)
    BaseToolBar mBaseToolBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Tab type taken from the arguments. The values 1, 2 and 3 pick the empty-view text, and 1
     * also picks the route taken in setItems.
     */
    private int type = 0;
    private DialogManager mDialogManager;
    private RefreshViewImpl refreshView = new RefreshViewImpl();
    private MomentsTabAdapter mAdapter;
    /**
     * Read only in setupRecyclerView, so setRefreshEnabled must be called before setView to take
     * effect.
     */
    private boolean refreshEnabled;

    public static MomentsTabFragment newInstance(int type) {
        MomentsTabFragment fragment = new MomentsTabFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected MomentsTabPresenter createPresenter() {
        return new MomentsTabPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The type must be read before refreshPage, because refreshPage passes it to the
        // presenter. With the default RefreshViewImpl this asks for page 1 with 20 rows.
        readTypeArgument(getArguments());
        refreshPage(refreshView.getFirstPageNo(), refreshView.getPageSize());
    }

    @Override
    public int getContentViewId() {
        return R.layout.home_common_refresh_list;
    }

    @Override
    public void findView() {
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void setView() {
        readTypeArgument(getArguments());
        initViews();
        setupRecyclerView();
    }

    private void readTypeArgument(Bundle args) {
        if (null != args) {
            type = args.getInt("type");
        }
    }

    public void initViews() {
    }

    private void setupRecyclerView() {
        mSwipeRefreshLayout.setEnabled(refreshEnabled);
        WrapContentLLManager layoutManager = new WrapContentLLManager(getContext(), RecyclerView.VERTICAL, false);
        mAdapter = new MomentsTabAdapter();
        // Follow acts as a toggle on the bean's fans flag: an already followed moment is
        // unfollowed, otherwise it is followed. Each call carries the tab type so that only this
        // tab's presenter reacts to the result.
        mAdapter.setOnRequestListener(new MomentView.OnDefaultRequestListener() {
            @Override
            public void onFollow(MomentBean momentBean, int position) {
                if (momentBean.isFansFlag()) {
                    presenter.removeFollow(type, momentBean, position);
                } else {
                    presenter.addFollow(type, momentBean, position);
                }
            }

            @Override
            public void onLike(MomentBean momentBean, int position) {
                presenter.addOrRemoveMomentLike(type, momentBean, position);
            }
        });
        mAdapter.setTabType(type);
        mAdapter.setDialogManager(getDialogManager());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.home_moments_list_empty, mRecyclerView, false);
        TextView tvTitle = emptyView.findViewById(R.id.home_moment_tv_empty_title);
        TextView tvContent = emptyView.findViewById(R.id.home_moment_tv_empty_content);
        // Type 3 gets a title and a visible second line. Types 2 and 1 get only a title, with the
        // second line hidden. Any other type keeps the layout's own text.
        if (type == 3) {
            tvTitle.setText("还没有关注的人哦");
            tvContent.setText("快去关注自己喜欢的人吧");
            tvContent.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            tvTitle.setText("暂无最新");
            tvContent.setText("");
            tvContent.setVisibility(View.GONE);
        } else if (type == 1) {
            tvTitle.setText("暂无推荐");
            tvContent.setText("");
            tvContent.setVisibility(View.GONE);
        }
        mAdapter.setEmptyView(emptyView);
        // The adapter must already be attached before bindViews, because binding enables load-more
        // on the adapter it finds in the recycler view.
        refreshView.setRefreshListener(this);
        refreshView.bindViews(mSwipeRefreshLayout, mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Swipe-to-refresh is allowed only while the first child's top is at or below the
                // list top. For example, a top of 0 enables it and a top of -40 disables it. After
                // any scroll, this test overrides refreshEnabled.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();
                mSwipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }
        });
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initBefore() {

    }

    @Override
    public void refreshPage(int pageNo, int pageSize) {
        // Posted to the main thread. If the presenter is still null when the runnable runs, no
        // request is sent.
        CoreUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (refreshView != null) {
                    // Resetting to page 1 makes RefreshViewImpl replace the list rather than
                    // append to it; this matches firstPageNo under the default value 1.
                    if (pageNo == 1) {
                        refreshView.setCurrentPageNo(pageNo);
                    }
                }
                if (presenter != null) {
                    presenter.setType(type);
                    presenter.requestMomentList(pageNo, pageSize);
                }
            }
        });
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void setItems(List value) {
        if (refreshView != null) {
            // Assumes any parent fragment is a MomentsFragment; a different parent type would
            // throw ClassCastException.
            if (this.getParentFragment() != null) {
                ((MomentsFragment) this.getParentFragment()).stopRefreshing();
            }
            // Both routes end in RefreshViewImpl.onDataLoaded, which replaces or appends based on
            // the current page number. A null list from a failed request empties the list on the
            // first page and ends load-more.
            if (type == 1) {
                refreshView.onDataLoaded(value, true);
            } else {
                refreshView.addListData(value);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the last clicked audio so it does not keep playing while the fragment is paused.
        if (mAdapter != null) {
            mAdapter.releaseAudioView();
        }
    }


    public DialogManager getDialogManager() {
        if (null == mDialogManager) {
            mDialogManager = new DialogManager(getContext());
            mDialogManager.setCancelable(false);
        }
        return mDialogManager;
    }

    @Override
    public void refreshMomentAt(int index) {
        if (refreshView != null) {
            refreshView.refreshItem(index);
        }
    }

    @Override
    public void scrollToTop() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void removeMoment(int index) {
        if (refreshView != null) {
            refreshView.removeItem(index);
        }
    }
}
