/*
 * Inflates or takes a list_item_share_fans view tree, fetches its send button, avatar and name
 * views by id, and holds the layout variable item as a plain Object. bind is the only place the
 * view fields are filled and throws a NullPointerException naming the first absent id. Setting
 * item through setItem or setVariable only stores it and changes no view.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavia.app.BR;
import com.jaldavia.app.R;

/**
 * Binding of layout list_item_share_fans: one field per view id, and the layout's variable item
 * (an AttentionInfo or a NimUserInfo; the adapters fill the views themselves).
 */
public final class ListItemShareFansBinding {
    private final View rootView;

    public final Button btnSend;

    public final ImageView ivAvatar;

    public final TextView tvName;

    /**
     * Null until set; any type is taken, since setVariable passes its value through without a
     * cast.
     */
    private Object item;

    private ListItemShareFansBinding(View rootView, Button btnSend, ImageView ivAvatar,
            TextView tvName) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
    }

    public View getRoot() {
        return rootView;
    }

    public Object getItem() {
        return item;
    }

    public void setItem(Object item) {
        this.item = item;
    }

    /**
     * Sets the variable with the given BR id; false when the layout has no such variable.
     */
    public boolean setVariable(int variableId, Object value) {
        // BR.item is 1; any other id, BR._all (0) included, is refused and leaves item as it was.
        if (variableId == BR.item) {
            setItem(value);
            return true;
        }
        return false;
    }

    public static ListItemShareFansBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListItemShareFansBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent supplies the layout params while the root is returned unattached; with
        // attachToParent true, addView attaches it, so parent must then be non-null.
        View root = inflater.inflate(R.layout.list_item_share_fans, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Ids are checked in the order button, avatar, name: a row missing both btn_send and tv_name
     * reports btn_send.
     */
    public static ListItemShareFansBinding bind(View rootView) {
        Button btnSend = rootView.findViewById(R.id.btn_send);
        if (btnSend == null) {
            throw missing(rootView, R.id.btn_send);
        }
        ImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
        if (ivAvatar == null) {
            throw missing(rootView, R.id.iv_avatar);
        }
        TextView tvName = rootView.findViewById(R.id.tv_name);
        if (tvName == null) {
            throw missing(rootView, R.id.tv_name);
        }
        return new ListItemShareFansBinding(rootView, btnSend, ivAvatar, tvName);
    }

    private static NullPointerException missing(View rootView, int id) {
        // getResourceName gives the package:id/name text of the absent id for the message.
        return new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
