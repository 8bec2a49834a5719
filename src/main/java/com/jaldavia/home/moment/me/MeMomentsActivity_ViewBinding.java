/*
 * Puts the swipe layout, recycler view and toolbar of the list layout into MeMomentsActivity's
 * fields, and unbind() nulls them again. Each lookup fails if the id is missing from source or the
 * view has another type, so the layout must contain refresh_layout, recycler_view and toolbar.
 */
package com.jaldavia.home.moment.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.home.R;
import com.jaldavia.ui.BaseToolBar;

public class MeMomentsActivity_ViewBinding implements Unbinder {
  private MeMomentsActivity target;

  @UiThread
  public MeMomentsActivity_ViewBinding(MeMomentsActivity target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBaseToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mBaseToolBar'", BaseToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeMomentsActivity target = this.target;
    // The first unbind() nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mBaseToolBar = null;
  }
}
