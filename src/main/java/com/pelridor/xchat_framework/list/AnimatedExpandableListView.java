package com.pelridor.xchat_framework.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView for the framework's group lists; its adapters extend
 * AnimatedExpandableListAdapter.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Base of the adapters for this view; subclasses give groups and children as for any
     * ExpandableListAdapter.
     */
    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {
    }
}
