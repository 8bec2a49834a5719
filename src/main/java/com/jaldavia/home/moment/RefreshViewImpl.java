/*
 * Drives paging for a SwipeRefreshLayout and a RecyclerView backed by a BaseQuickAdapter.
 * Pull-to-refresh resets to the first page, and load-more requests the current page. Both go
 * through refreshPage to the registered listener, which fetches the data and passes it back into
 * onDataLoaded. onDataLoaded replaces or appends rows, advances the page counter and ends the
 * loading state, and the loading flag keeps a second request from starting before then. Views are
 * held weakly, so bindViews must be called again whenever they are recreated.
 */
package com.jaldavia.home.moment;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvenix.core.log.L;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.List;

public class RefreshViewImpl implements SwipeRefreshLayout.OnRefreshListener, IRefreshView,
        com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener {

    private final static String TAG = "RefreshViewImpl";
    private IRefreshView listener;
    private WeakReference<SwipeRefreshLayout> refreshLayoutRef;
    private WeakReference<RecyclerView> recyclerViewRef;
    private boolean hasMore = false;
    /**
     * Set when a refresh or next-page request starts and cleared only by finishRefresh. While it
     * is set, further requests are ignored.
     */
    private boolean loading = false;

    private int firstPageNo;
    private int currentPageNo;
    private int pageSize;
    private int pageStep;

    public RefreshViewImpl() {
        // Pages start at 1, hold 20 rows and advance by 1.
        this(1, 20, 1);
    }

    public RefreshViewImpl(int firstPageNo, int pageSize, int pageStep) {
        this.firstPageNo = firstPageNo;
        this.currentPageNo = firstPageNo;
        this.pageSize = pageSize;
        this.pageStep = pageStep;
    }

    public int getFirstPageNo() {
        return firstPageNo;
    }

    public int getCurrentPageNo() {
        return currentPageNo;
    }

    public void setCurrentPageNo(int currentPageNo) {
        this.currentPageNo = currentPageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    @Override
    public void refreshPage(int pageNo, int pageSize) {
        if (listener != null) {
            L.error(TAG, MessageFormat.format("加载 第 {0}/{1} 页 数据", pageNo, pageSize));
            this.listener.refreshPage(pageNo, pageSize);
        }
    }

    @Override
    @MainThread
    public void finishRefresh() {
        L.error(TAG, "refresh Complete....");
        if (refreshLayoutRef != null && refreshLayoutRef.get() != null) {
            refreshLayoutRef.get().setRefreshing(false);
        }
        if (listener != null) {
            listener.finishRefresh();
        }
        loading = false;
    }

    public void addListData(List dataList) {
        onDataLoaded(dataList, false);
    }

    public void onDataLoaded(List dataList, boolean clean) {
        L.debug(TAG, "curPageNo " + currentPageNo + ",list count -> " + (dataList == null ? 0 : dataList.size()));
        if (recyclerViewRef != null && recyclerViewRef.get() != null) {
            BaseQuickAdapter adapter = getQuickAdapter(recyclerViewRef.get());
            if (adapter != null) {
                // With the defaults, a first page of 20 rows replaces the data and moves
                // currentPageNo from 1 to 2. The next non-empty page is appended and moves it to
                // 3.
                if (dataList != null && dataList.size() != 0) {
                    if (currentPageNo == firstPageNo) {
                        adapter.setNewData(dataList);
                    } else {
                        adapter.addData(dataList);
                    }
                    currentPageNo = currentPageNo + pageStep;
                    L.debug(TAG, "onLoadDataFinish: mCurrentPageNo: %d, mPageLimit: %d", currentPageNo, pageStep);
                    adapter.loadMoreComplete();
                } else {
                    if (currentPageNo == firstPageNo) {
                        adapter.setNewData(dataList);
                    }
                    adapter.loadMoreEnd(true);
                }

            }
        }
        // Runs even when no adapter is found, so the loading flag and the spinner are always
        // reset.
        finishRefresh();
    }

    public void bindViews(@NonNull SwipeRefreshLayout swipeLayout, @NonNull RecyclerView recyclerView) {
        bindSwipeLayout(swipeLayout);
        bindRecyclerView(recyclerView);
    }

    private void bindRecyclerView(RecyclerView recyclerView) {
        if (recyclerViewRef != null) {
            recyclerViewRef.clear();
            recyclerViewRef = null;
        }
        recyclerViewRef = new WeakReference<>(recyclerView);
        BaseQuickAdapter adapter = getQuickAdapter(recyclerView);
        if (adapter != null) {
            adapter.setEnableLoadMore(true);
            adapter.setOnLoadMoreListener(this, recyclerView);
        }
    }

    /**
     * Returns null and logs when the adapter is missing or is not a BaseQuickAdapter, so callers
     * skip their work instead of failing.
     */
    private BaseQuickAdapter getQuickAdapter(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            L.error(TAG, "recyclerView adapter is null.");
            return null;
        }
        if (!(adapter instanceof BaseQuickAdapter)) {
            L.error(TAG, "adapter must be extends BaseQuickAdapter");
            return null;
        }
        return (BaseQuickAdapter) adapter;
    }

    public void setRefreshListener(@NonNull IRefreshView listener) {
        this.listener = listener;
    }

    private void bindSwipeLayout(SwipeRefreshLayout refreshLayout) {
        if (refreshLayoutRef != null) {
            recyclerViewRef.clear();
            recyclerViewRef = null;
        }
        refreshLayoutRef = new WeakReference<>(refreshLayout);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Ignored while a request is running, so a pull during load-more does not reset the page
     * counter in the middle of a request.
     */
    @Override
    public void onRefresh() {
        if (loading) {
            return;
        }
        hasMore = false;
        loading = true;
        currentPageNo = firstPageNo;
        this.refreshPage(currentPageNo, pageSize);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requires bindViews to have been called, since recyclerViewRef is read without a null
        // check. The next page is requested after a 300 ms delay.
        if (recyclerViewRef.get() != null) {
            recyclerViewRef.get().postDelayed(this::loadNextPage, 300);
        }
    }

    private void loadNextPage() {
        if (this.loading) {
            return;
        }
        L.error(TAG, "上拉加载...");
        this.loading = true;
        this.refreshPage(currentPageNo, this.pageSize);
    }

    public void refreshItem(int index) {
        if (recyclerViewRef != null && recyclerViewRef.get() != null) {
            BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerViewRef.get().getAdapter();
            if (adapter != null) {
                // Adds the header count because adapter positions include header rows, while index
                // refers to the data list.
                adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + index);
            }
        }
    }

    public void removeItem(int index) {
        if (recyclerViewRef != null && recyclerViewRef.get() != null) {
            BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerViewRef.get().getAdapter();
            // Indices at or beyond the data size are ignored.
            if (adapter != null && adapter.getData().size() > index) {
                adapter.getData().remove(index);
                adapter.notifyItemRemoved(adapter.getHeaderLayoutCount() + index);
            }
        }
    }
}
