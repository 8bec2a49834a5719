/*
 * Backs a list view with an in-memory list of ListItem rows; BaseListAdapter's row building and
 * click checks read rows through getListItem and getCount here.
 */
package com.pelridor.xchat_framework.list;

import java.util.ArrayList;
import java.util.List;

public class ArrayListAdapter extends BaseListAdapter {

    private boolean dirty = true;
    private final Object lock = new Object();
    private List<ListItem> items = new ArrayList<>();

    @Override
    public Object getItem(int position) {
        return getListItem(position);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        dirty = true;
    }

    @Override
    public ListItem getListItem(int position) {
        // Out-of-range positions give null rather than throwing, e.g. position 3 with three rows;
        // getView turns that null into an exception.
        if (position < 0 || position >= items.size()) return null;
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
