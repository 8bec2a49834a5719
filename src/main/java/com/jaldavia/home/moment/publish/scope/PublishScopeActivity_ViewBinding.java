/*
 * Binds the scope screen's list and toolbar fields to views found by id in the source view, and
 * clears them again on unbind. The constructor fails through findRequiredViewAsType when a
 * required view is missing or of another type. unbind may run once; a second call throws because
 * target is already null.
 */
package com.jaldavia.home.moment.publish.scope;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.home.R;
import com.jaldavia.ui.BaseToolBar;

public class PublishScopeActivity_ViewBinding implements Unbinder {
    private PublishScopeActivity target;

    @UiThread
    public PublishScopeActivity_ViewBinding(PublishScopeActivity target, View source) {
        this.target = target;
        target.mRvScope = Utils.findRequiredViewAsType(source, R.id.rv_scope, "field 'mRvScope'", RecyclerView.class);
        target.mBaseToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mBaseToolBar'", BaseToolBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishScopeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRvScope = null;
        target.mBaseToolBar = null;
    }
}
