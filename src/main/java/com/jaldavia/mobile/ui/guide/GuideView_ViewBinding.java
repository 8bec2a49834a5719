/*
 * Wires GuideView's fields and click handlers to views inside a given source view: each required
 * view is looked up by id and cast, and the description string names the field or method when a
 * lookup fails. The four clickable views are kept in fields so unbind can remove their listeners.
 * Listeners extend DebouncingOnClickListener, which drops clicks arriving in quick succession.
 * unbind nulls the target's fields and listeners and may run only once.
 */
package com.jaldavia.mobile.ui.guide;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.app.R;

public class GuideView_ViewBinding implements Unbinder {
  private GuideView target;

  private View skipView;

  private View firstNextView;

  private View secondNextView;

  private View guideRootView;

  @UiThread
  public GuideView_ViewBinding(final GuideView target, View source) {
    this.target = target;

    // One local is reused for each clickable view, because it must be both cast into the target's
    // field and stored here for unbinding.
    View view;
    view = Utils.findRequiredView(source, R.id.user_iv_new_skip, "field 'userIvNewFirstSkip' and method 'onUserIvNewSkipClicked'");
    target.userIvNewFirstSkip = Utils.castView(view, R.id.user_iv_new_skip, "field 'userIvNewFirstSkip'", ImageView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserIvNewSkipClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_iv_new_first_next, "field 'userIvNewFirstNext' and method 'onUserIvNewFirstNextClicked'");
    target.userIvNewFirstNext = Utils.castView(view, R.id.user_iv_new_first_next, "field 'userIvNewFirstNext'", ImageView.class);
    firstNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserIvNewFirstNextClicked();
      }
    });
    // Views without a click handler need only a typed lookup and are not kept in this object.
    target.userIvNewBottom = Utils.findRequiredViewAsType(source, R.id.user_iv_new_bottom, "field 'userIvNewBottom'", ImageView.class);
    target.userClFirstView = Utils.findRequiredViewAsType(source, R.id.user_cl_first_view, "field 'userClFirstView'", ConstraintLayout.class);
    target.userIvNewChat = Utils.findRequiredViewAsType(source, R.id.user_iv_new_chat, "field 'userIvNewChat'", ImageView.class);
    target.userIvNewCreate = Utils.findRequiredViewAsType(source, R.id.user_iv_new_create, "field 'userIvNewCreate'", ImageView.class);
    target.userIvNewCreateTip = Utils.findRequiredViewAsType(source, R.id.user_iv_new_create_tip, "field 'userIvNewCreateTip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.user_iv_new_second_next, "field 'userIvNewSecondNext' and method 'onUserIvNewSecondNextClicked'");
    target.userIvNewSecondNext = Utils.castView(view, R.id.user_iv_new_second_next, "field 'userIvNewSecondNext'", ImageView.class);
    secondNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserIvNewSecondNextClicked();
      }
    });
    target.userClSecondView = Utils.findRequiredViewAsType(source, R.id.user_cl_second_view, "field 'userClSecondView'", ConstraintLayout.class);
    // The root has no field on the target; it is looked up only to attach onUserClGuideClicked, so
    // the description names just the method.
    view = Utils.findRequiredView(source, R.id.user_cl_guide_root, "method 'onUserClGuideClicked'");
    guideRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserClGuideClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideView target = this.target;
    // Copying target to a local and clearing the field first makes a second unbind throw
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIvNewFirstSkip = null;
    target.userIvNewFirstNext = null;
    target.userIvNewBottom = null;
    target.userClFirstView = null;
    target.userIvNewChat = null;
    target.userIvNewCreate = null;
    target.userIvNewCreateTip = null;
    target.userIvNewSecondNext = null;
    target.userClSecondView = null;

    // Removing listeners drops the anonymous classes that hold the target, so the views stop
    // referencing it.
    skipView.setOnClickListener(null);
    skipView = null;
    firstNextView.setOnClickListener(null);
    firstNextView = null;
    secondNextView.setOnClickListener(null);
    secondNextView = null;
    guideRootView.setOnClickListener(null);
    guideRootView = null;
  }
}
