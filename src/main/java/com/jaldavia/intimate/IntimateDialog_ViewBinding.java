/*
 * Binds IntimateDialog's fields and click handlers to views found under a given root view, and
 * undoes that in unbind. The constructor looks up the content text and the reject and think
 * buttons and stores them in the dialog's fields. It wires each of the three buttons through a
 * DebouncingOnClickListener to the matching dialog method. unbind may run only once; a second call
 * throws IllegalStateException.
 */
package com.jaldavia.intimate;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IntimateDialog_ViewBinding implements Unbinder {
  private IntimateDialog target;

  private View rejectView;
  private View thinkView;
  private View agreeView;

  @UiThread
  public IntimateDialog_ViewBinding(IntimateDialog target, View view) {
    this.target = target;

    target.roomTvContent = Utils.findRequiredViewAsType(view, R.id.intimate_tv_content, "field 'roomTvContent'", TextView.class);
    View reject = Utils.findRequiredView(view, R.id.intimate_btn_reject, "field 'roomTvReject' and method 'onBtnIntimateCancelClicked'");
    target.roomTvReject = Utils.castView(reject, R.id.intimate_btn_reject, "field 'roomTvReject'", Button.class);
    rejectView = reject;
    reject.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnIntimateCancelClicked();
      }
    });
    View think = Utils.findRequiredView(view, R.id.intimate_btn_think, "field 'roomTvThink' and method 'onBtnIntimateThinkClicked'");
    target.roomTvThink = Utils.castView(think, R.id.intimate_btn_think, "field 'roomTvThink'", Button.class);
    thinkView = think;
    think.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnIntimateThinkClicked();
      }
    });
    // The agree button has no dialog field; it is kept only in agreeView so that its listener can
    // be cleared later.
    View agree = Utils.findRequiredView(view, R.id.intimate_btn_agree, "method 'onBtnIntimateAgreeClicked'");
    agreeView = agree;
    agree.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnIntimateAgreeClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntimateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind hits the check above instead of touching the
    // nulled views.
    this.target = null;

    target.roomTvContent = null;
    target.roomTvReject = null;
    target.roomTvThink = null;

    rejectView.setOnClickListener(null);
    rejectView = null;
    thinkView.setOnClickListener(null);
    thinkView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
