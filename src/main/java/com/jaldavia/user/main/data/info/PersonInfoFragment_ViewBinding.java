/*
 * Connects the fragment's three annotated view fields to views found under a given root, and
 * clears them again on unbind.
 */
package com.jaldavia.user.main.data.info;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.user.R;

public class PersonInfoFragment_ViewBinding implements Unbinder {
    private PersonInfoFragment target;

    @UiThread
    public PersonInfoFragment_ViewBinding(PersonInfoFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing or wrongly typed view fails with a message naming the
        // field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredView(source, R.id.user_ll_moment_empty, "field 'emptyView'");
        target.contentView = Utils.findRequiredViewAsType(source, R.id.user_tv_moment_empty, "field 'contentView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonInfoFragment target = this.target;
        // Unbinding twice throws, because the first call drops the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.emptyView = null;
        target.contentView = null;
    }
}
