/*
 * Connects HomeActiveFragment's annotated fields to the views in its inflated layout, and clears
 * them again on unbind.
 */
package com.jaldavia.home.home.active;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeActiveFragment_ViewBinding implements Unbinder {
  private HomeActiveFragment target;

  @UiThread
  public HomeActiveFragment_ViewBinding(HomeActiveFragment target, View source) {
    this.target = target;

    // Each view is required: a missing id or a wrong view type fails at bind time, not later at
    // first use.
    target.homeRvActiveRecycler = Utils.findRequiredViewAsType(source, R.id.home_rv_active_recycler, "field 'homeRvActiveRecycler'", RecyclerView.class);
    target.homeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_srl_active_refresh, "field 'homeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActiveFragment target = this.target;
    // Clearing the target first makes a second unbind throw instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment no longer holds the destroyed views.
    target.homeRvActiveRecycler = null;
    target.homeRefreshLayout = null;
  }
}
