/*
 * Default ListItem: view type 0 unless a subclass sets viewType, no view holder, no binding, and
 * disabled.
 */
package com.pelridor.xchat_framework.list;

import android.view.ViewGroup;

public class BaseListItem implements ListItem {
    protected int viewType;

    public BaseListItem() {
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        // Subclasses used with BaseListAdapter must override this, since getView reads itemView
        // from the result.
        return null;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position, int type) {

    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
