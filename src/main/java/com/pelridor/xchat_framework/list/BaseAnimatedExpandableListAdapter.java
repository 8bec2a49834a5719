/*
 * Abstract base for adapters of AnimatedExpandableListView, adding only a no-argument constructor.
 */
package com.pelridor.xchat_framework.list;

public abstract class BaseAnimatedExpandableListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    public BaseAnimatedExpandableListAdapter() {
    }
}
