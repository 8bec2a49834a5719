/*
 * Callback that receives the horizontal and vertical scroll deltas dx and dy.
 */
package com.jaldavia.mobile.ui.rank.view;

/**
 * 监听滚动
 */
public interface IRecyclerViewScrollStatus {
    void onScrolled(int dx, int dy);
}
