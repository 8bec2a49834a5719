/*
 * Contract a row meets so BaseListAdapter can build, bind and enable its view.
 */
package com.pelridor.xchat_framework.list;

import android.view.ViewGroup;

public interface ListItem {

    int getViewType();

    ViewHolder createViewHolder(ViewGroup parent);

    void bindViewHolder(ViewHolder holder, int extra, int type);

    boolean isEnabled();
}
