/*
 * Callback that reports which adapter item position was clicked.
 */
package com.jaldavia.clcc.listener;

public interface AdapterOnClickListener {
    void onItemClick(int position);
}
