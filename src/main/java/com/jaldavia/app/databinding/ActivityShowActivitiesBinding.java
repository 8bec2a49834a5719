/*
 * Inflates or takes an activity_show_activities view tree and looks up its list, swipe-refresh
 * layout and title bar by id. Both inflate overloads and setContentView end in bind, the only
 * place the fields are filled; a missing id there raises a NullPointerException naming it. getRoot
 * returns the view bind searched.
 */
package com.jaldavia.app.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaldavia.app.R;

/**
 * Binding of layout activity_show_activities: one field per view id.
 */
public final class ActivityShowActivitiesBinding {
    /**
     * The view bind received: for inflate, the inflated layout root; for setContentView, the first
     * child of the content frame.
     */
    private final View rootView;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefresh;

    /**
     * The layout's com.jaldavia.mobile.base.view.TitleBar, typed View while TitleBar is not in
     * the compile set.
     */
    public final View titleBar;

    private ActivityShowActivitiesBinding(View rootView, RecyclerView recyclerView,
            SwipeRefreshLayout swipeRefresh, View titleBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.titleBar = titleBar;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityShowActivitiesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityShowActivitiesBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is returned, while parent still
        // supplies its layout params; when attachToParent is true addView attaches it, so parent
        // must then be non-null.
        View root = inflater.inflate(R.layout.activity_show_activities, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Sets the layout as the activity's content through setContentView(int), so an activity's
     * own setContentView(int) runs as usual, and binds it.
     */
    public static ActivityShowActivitiesBinding setContentView(Activity activity) {
        activity.setContentView(R.layout.activity_show_activities);
        // android.R.id.content is the frame setContentView fills after removing its old children,
        // so its child 0 is the layout root just set.
        ViewGroup content = activity.findViewById(android.R.id.content);
        return bind(content.getChildAt(0));
    }

    public static ActivityShowActivitiesBinding bind(View rootView) {
        // Each lookup searches the whole tree under rootView and is checked at once, so the
        // exception names the first absent id in this order.
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        if (recyclerView == null) {
            throw missing(rootView, R.id.recycler_view);
        }
        SwipeRefreshLayout swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
        if (swipeRefresh == null) {
            throw missing(rootView, R.id.swipe_refresh);
        }
        View titleBar = rootView.findViewById(R.id.title_bar);
        if (titleBar == null) {
            throw missing(rootView, R.id.title_bar);
        }
        return new ActivityShowActivitiesBinding(rootView, recyclerView, swipeRefresh, titleBar);
    }

    /**
     * getResourceName turns the int id into its package:id/name text for the message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
