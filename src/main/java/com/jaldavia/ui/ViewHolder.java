/*
 * Each lookup is cached in a SparseArray keyed by view id, so later calls with that id skip the
 * search.
 */
package com.jaldavia.ui;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;

/**
 * Finds the views of a dialog's layout and remembers them by id.
 */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        // A missing id stores null, which reads as absent, so it is searched again each time.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
