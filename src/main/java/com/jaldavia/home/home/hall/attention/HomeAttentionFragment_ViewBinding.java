/*
 * Finds the fragment's RecyclerView in the inflated root and assigns it to the fragment's field,
 * then clears that field on unbind. findRequiredViewAsType fails if the id is missing or the view
 * is of another type.
 */
package com.jaldavia.home.home.hall.attention;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.home.R;

public class HomeAttentionFragment_ViewBinding implements Unbinder {
  private HomeAttentionFragment target;

  @UiThread
  public HomeAttentionFragment_ViewBinding(HomeAttentionFragment target, View source) {
    this.target = target;

    target.homeRvAttentionRecycler = Utils.findRequiredViewAsType(source, R.id.home_rv_attention_recycler, "field 'homeRvAttentionRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAttentionFragment target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeRvAttentionRecycler = null;
  }
}
