/*
 * Connects GuideDialog's views. The constructor looks up the recycler view into the target's field
 * and routes OK-button clicks to onViewClicked through a debouncing listener. unbind clears the
 * field and detaches that listener.
 */
package com.jaldavia.mobile.ui.recommend;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.app.R;

public class GuideDialog_ViewBinding implements Unbinder {
  private GuideDialog target;

  private View userTvOkView;

  @UiThread
  public GuideDialog_ViewBinding(final GuideDialog target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is not present under source, so binding fails early
    // instead of leaving null fields.
    target.userRvNewGift = Utils.findRequiredViewAsType(source, R.id.user_rv_new_gift, "field 'userRvNewGift'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.user_tv_ok, "method 'onViewClicked'");
    userTvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideDialog target = this.target;
    // Because target is nulled on the first call, calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userRvNewGift = null;

    userTvOkView.setOnClickListener(null);
    userTvOkView = null;
  }
}
