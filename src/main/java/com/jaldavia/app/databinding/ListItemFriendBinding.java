/*
 * Inflates or takes a list_item_friend view tree and fetches its avatar image and user-id text by
 * id, throwing a NullPointerException that names the id when either is absent. Both inflate
 * overloads end in bind, and getRoot returns the view bind searched.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavia.app.R;

/**
 * Binding of layout list_item_friend: fields for the views the adapter reads through the
 * binding. It finds the name, gender and divider views by id itself.
 */
public final class ListItemFriendBinding {
    /**
     * The tree bind searched; views without a field here are found by id from this root.
     */
    private final View rootView;

    public final ImageView ivAvatar;

    public final TextView tvUserId;

    private ListItemFriendBinding(View rootView, ImageView ivAvatar, TextView tvUserId) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvUserId = tvUserId;
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * The layout declares no variables, so this always answers false.
     */
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    public static ListItemFriendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListItemFriendBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent supplies the layout params while the root is returned unattached; with
        // attachToParent true, addView attaches it, so parent must then be non-null.
        View root = inflater.inflate(R.layout.list_item_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListItemFriendBinding bind(View rootView) {
        // Only these two ids are required; other views in the layout have no field here and are
        // not checked.
        ImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
        if (ivAvatar == null) {
            throw missing(rootView, R.id.iv_avatar);
        }
        TextView tvUserId = rootView.findViewById(R.id.tv_user_id);
        if (tvUserId == null) {
            throw missing(rootView, R.id.tv_user_id);
        }
        return new ListItemFriendBinding(rootView, ivAvatar, tvUserId);
    }

    private static NullPointerException missing(View rootView, int id) {
        // getResourceName gives the package:id/name text of the absent id for the message.
        return new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
