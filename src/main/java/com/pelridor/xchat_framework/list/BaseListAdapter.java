/*
 * Abstract android BaseAdapter that hands each row's view type, enabled state, view creation and
 * binding to the ListItem at that position. Subclasses supply only getListItem and getCount.
 * getView creates a ViewHolder through the item, keeps it in the view's tag, and reuses it when
 * the list recycles that view.
 */
package com.pelridor.xchat_framework.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class BaseListAdapter extends BaseAdapter {

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public Object getItem(int position) {
        return getListItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Position must map to an item, since a null item is dereferenced here.
        ListItem listItem = getListItem(position);
        return listItem.getViewType();
    }

    @Override
    public long getItemId(int position) {
        // The row id is the row's position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItem listItem = getListItem(position);
        // A null item has no way to build or bind a view, so it fails loudly with the position.
        if (listItem == null) throw new RuntimeException("list item is never null. pos:" + position);
        View itemView = null;
        ViewHolder viewHolder = null;
        // No recycled view: the item builds a fresh holder, and the tag stores it so later
        // recycling can find it.
        if (convertView == null) {
            viewHolder = createViewHolder(parent, listItem);
            itemView = viewHolder.itemView;
            itemView.setTag(viewHolder);
        } else {
            // A recycled view must carry a ViewHolder tag from an earlier pass through the branch
            // above.
            viewHolder = (ViewHolder) convertView.getTag();
            itemView = convertView;
        }
        // Rows bind with -1 as the type argument.
        listItem.bindViewHolder(viewHolder, position, -1);
        return itemView;
    }

    public abstract ListItem getListItem(int index);

    private ViewHolder createViewHolder(ViewGroup parent, ListItem listItem) {
        return listItem.createViewHolder(parent);
    }

    @Override
    public boolean isEnabled(int position) {
        ListItem item = getListItem(position);
        if (item != null) return item.isEnabled();
        // Without an item the decision falls back to BaseAdapter's default.
        return super.isEnabled(position);
    }
}
