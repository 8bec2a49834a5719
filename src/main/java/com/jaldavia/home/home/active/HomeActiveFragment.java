/*
 * Shows the pull-to-refresh list of activities. It asks the presenter for data in onCreate and
 * again on each pull, and the presenter answers through setActiveList or showLoadFailed. The first
 * non-empty answer builds the adapter and layout manager, and later answers only replace the data.
 * While the list scrolls, an approximate scroll offset is published as a HomeAction.OnScrollChange
 * event.
 */
package com.jaldavia.home.home.active;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.home.HomeAction;
import com.jaldavia.home.R;
import com.jaldavia.mobile.BaseApp;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.util.DensityUtil;
import com.pelridor.xchat_core.find.AlertInfo;
import com.pelridor.xchat_framework.util.ListUtils;
import com.pelridor.xchat_framework.util.util.JavaUtil;

import java.util.List;

public class HomeActiveFragment extends MVPBaseFragment<IActiveView, HomeActivePresenter> implements IActiveView {
    @BindView(R.id.home_rv_active_recycler)
    RecyclerView homeRvActiveRecycler;
    @BindView(R.id.home_srl_active_refresh)
    SmartRefreshLayout homeRefreshLayout;
    private HomeActiveAdapter adapter;
    /**
     * Stays null until the first non-empty list arrives, because it is created together with the
     * adapter in setActiveList, and computeScrollOffset depends on it.
     */
    private WrapContentLLManager layoutManager;

    @Override
    protected HomeActivePresenter createPresenter() {
        return createActivePresenter();
    }

    protected HomeActivePresenter createActivePresenter() {
        return new HomeActivePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request goes out before any view is bound, and its result comes back later through
        // setActiveList.
        presenter.requestActive();
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_active;
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void initViews() {
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void initRefreshState() {
        // Only pull-to-refresh is enabled here, since every request reloads the whole list and
        // there is no paging.
        homeRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initListeners() {
        homeRvActiveRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The offset is recomputed and sent on every scroll callback, so other parts of
                // the app are notified continuously while the list moves.
                CoreUtils.send(new HomeAction.OnScrollChange(computeScrollOffset()));
            }
        });
        homeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (presenter != null) {
                    presenter.requestActive();
                }

            }
        });
    }

    /**
     * Approximates the list's scroll offset from the first visible item.
     */
    private int computeScrollOffset() {
        View firstView;
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        firstView = layoutManager.findViewByPosition(firstVisibleItem);
        if (firstView != null) {
            // Treats every row as having the first visible row's height. For example, position 3
            // with a height of 200 and a top of -50 gives 3 * 200 + 50 = 650.
            return firstVisibleItem * firstView.getHeight() - firstView.getTop();

        }
        return 0;
    }

    @Override
    public void setActiveList(List<AlertInfo> list) {
        // Stopping the refresh animation first means it ends on both the empty path and the data
        // path.
        homeRefreshLayout.finishRefresh();
        // An empty or null answer shows the failure state only before any data has been shown.
        // Once an adapter exists, the old rows stay on screen.
        if (list == null || list.size() == 0) {
            if (adapter == null) {
                showLoadFailed();
            }
            return;
        }
        // Inserts a type-1 placeholder at index 0 of the list it receives, so the top row comes
        // first and every real entry shifts down one position.
        AlertInfo topInfo = new AlertInfo();
        topInfo.setItemType(1);
        list.add(0, topInfo);
        if (adapter == null) {
            // First-time setup: the layout manager, adapter, 10dp vertical spacing and click
            // handler are all created exactly once.
            adapter = new HomeActiveAdapter(list);
            layoutManager = new WrapContentLLManager(getContext());
            homeRvActiveRecycler.setLayoutManager(layoutManager);
            homeRvActiveRecycler.setAdapter(adapter);
            homeRvActiveRecycler.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.dip2px(BaseApp.application, 10.0F)));

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int index) {
                    if (HomeActiveFragment.this.adapter == null || ListUtils.isEmpty(HomeActiveFragment.this.adapter.getData())) {
                        return;
                    }
                    // The index counts the top placeholder, so it can be used directly against the
                    // adapter's data.
                    AlertInfo alertInfo = HomeActiveFragment.this.adapter.getData().get(index);
                    // A skip type of 3 opens the skip URL in a web page, and 2 treats the URL as a
                    // number and enters that room. Any other value does nothing.
                    if (alertInfo.getSkipType() == 3) {
                        CommonWebViewActivity.start(getContext(), alertInfo.getSkipUrl());
                    } else if (alertInfo.getSkipType() == 2) {
                        CommonConstant.intoRoom(getContext(), JavaUtil.parseNumber(alertInfo.getSkipUrl()));
                    }
                }
            });
        } else {
            // Later answers replace all the rows, including a fresh top placeholder.
            adapter.setNewData(list);
        }
    }

    @Override
    public void showLoadFailed() {
        // A failure only ends the refresh animation, and whatever rows exist stay visible.
        homeRefreshLayout.finishRefresh();
    }
}
