/*
 * Connects a SafetyDialog to its views. The constructor looks up the title and content TextViews
 * and the cancel and ok buttons under source, failing if any is missing or of the wrong type, and
 * wires each button to its handler. unbind undoes all of this and may run only once.
 */
package com.jaldavia.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SafetyDialog_ViewBinding implements Unbinder {
  private SafetyDialog target;

  private View viewCancel;

  private View viewOk;

  @UiThread
  public SafetyDialog_ViewBinding(final SafetyDialog target, View source) {
    this.target = target;

    View view;
    target.commonTvDialogTittle = Utils.findRequiredViewAsType(source, R.id.common_tv_dialog_tittle, "field 'commonTvDialogTittle'", TextView.class);
    target.commonTvDialogContent = Utils.findRequiredViewAsType(source, R.id.common_tv_dialog_content, "field 'commonTvDialogContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_tv_dialog_cancel, "method 'onCommonTvDialogCancelClicked'");
    viewCancel = view;
    // The debouncing listener drops clicks that arrive too close together, so the handler runs
    // once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommonTvDialogCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_tv_dialog_ok, "method 'onCommonTvDialogOkClicked'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommonTvDialogOkClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SafetyDialog target = this.target;
    // A second unbind call throws, since the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTvDialogTittle = null;
    target.commonTvDialogContent = null;

    // Listeners are removed before the references are dropped, so the buttons no longer hold on to
    // the dialog.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
