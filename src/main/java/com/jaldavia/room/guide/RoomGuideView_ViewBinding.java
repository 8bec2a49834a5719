/*
 * Binds a RoomGuideView to two clickable views in its layout: the know button calls onKnowClicked
 * and the root container calls onRootClicked. ButterKnife's debouncing listeners wrap both calls.
 * unbind removes both listeners and drops the references to the views and the target.
 */
package com.jaldavia.room.guide;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.room.R;

public class RoomGuideView_ViewBinding implements Unbinder {
  private RoomGuideView target;

  private View knowView;

  private View rootView;

  @UiThread
  public RoomGuideView_ViewBinding(final RoomGuideView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, so both ids must exist in
    // the inflated layout.
    view = Utils.findRequiredView(source, R.id.room_iv_guide_know, "method 'onKnowClicked'");
    knowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKnowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.room_cl_guide_root, "method 'onRootClicked'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target already null and throws, so unbind must run exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    knowView.setOnClickListener(null);
    knowView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
