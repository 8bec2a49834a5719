/*
 * Copies the recycler view from the inflated layout into HomeFreshFragment's field, and clears it
 * on unbind. ButterKnife's Utils throws if that id is missing or is not a RecyclerView.
 */
package com.jaldavia.home.home.meet.fresh;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.home.R;

public class HomeFreshFragment_ViewBinding implements Unbinder {

  private HomeFreshFragment target;

  @UiThread
  public HomeFreshFragment_ViewBinding(HomeFreshFragment target, View source) {
    this.target = target;

    target.homeRvFreshRecycler = Utils
        .findRequiredViewAsType(source, R.id.home_rv_fresh_recycler, "field 'homeRvFreshRecycler'",
            RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFreshFragment target = this.target;
    // A second unbind throws, because target is set to null below.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.homeRvFreshRecycler = null;
  }
}
