/*
 * Tracks paging for a pull-to-refresh list with load-more. A refresh restarts at the start page, a
 * load-more advances by step, and each new page number is forwarded to the registered listener. A
 * loading flag blocks further requests until the owner calls finishLoading, so only one page is
 * requested at a time.
 */
package com.jaldavia.user.medal;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvenix.core.log.L;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;

public class RefreshViewImpl implements SwipeRefreshLayout.OnRefreshListener, IRefreshView, BaseQuickAdapter.RequestLoadMoreListener {

    private static final String TAG = "RefreshViewImpl";
    private boolean refreshing = false;
    private boolean loading = false;
    private int step;
    private int currentPage;
    private int startPage;
    private int pageSize;
    /**
     * Held weakly so that a pending delayed load does not keep the list view alive; load-more does
     * nothing while this is unset or cleared.
     */
    private WeakReference<RecyclerView> recyclerRef;
    private IRefreshView loadingListener;

    public RefreshViewImpl(int startPage, int pageSize, int step) {
        this.startPage = startPage;
        this.currentPage = startPage;
        this.pageSize = pageSize;
        this.step = step;
    }

    /**
     * By default, pages start at 1, hold 20 items each and advance one page per load.
     */
    public RefreshViewImpl() {
        this(1, 20, 1);
    }

    public void setLoadingListener(IRefreshView loadingListener) {
        this.loadingListener = loadingListener;
    }

    /**
     * The owner calls this when a requested page has come back, so the next refresh or load-more
     * is sent.
     */
    public void finishLoading() {
        loading = false;
    }

    @Override
    public void showLoadingPage(int currentPage, int pageSize) {
        if (loadingListener != null) {
            L.error(TAG, MessageFormat.format("加载 第 {0}/{1} 页 数据", currentPage, pageSize));
            loadingListener.showLoadingPage(currentPage, pageSize);
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        if (loading) {
            return;
        }
        refreshing = false;
        loading = true;
        currentPage = startPage;
        showLoadingPage(currentPage, pageSize);
    }

    @Override
    public void onLoadMoreRequested() {
        if (recyclerRef != null && recyclerRef.get() != null) {
            // The next page is requested 300 ms later on the view's thread, and the loading flag
            // is checked at that point, not now.
            recyclerRef.get().postDelayed(() -> loadNextPage(), 300);
        }

    }

    /**
     * 上拉加载
     */
    private void loadNextPage() {
        if (loading) {
            return;
        }
        L.error(TAG, "上拉加载...");
        //上拉加载下一页
        loading = true;
        // With start 1 and step 1, successive loads ask for pages 2, 3 and 4, and a refresh goes
        // back to 1.
        currentPage += step;
        showLoadingPage(currentPage, pageSize);
    }

}
