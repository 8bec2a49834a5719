package com.pelridor.xchat_framework.list;

import android.view.View;

/**
 * Holds a list item's view; subclasses keep its child views.
 */
public class ViewHolder {

    public final View itemView;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
