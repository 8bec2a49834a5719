package com.jaldavia.mobile.base.callback;

/**
 * Tells the host that the row at this adapter position was tapped.
 */
public interface BaseAdapterItemListener {
    void onItemClick(int position);
}
