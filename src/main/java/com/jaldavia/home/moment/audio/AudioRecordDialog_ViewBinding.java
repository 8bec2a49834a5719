/*
 * Connects AudioRecordDialog to its layout. The constructor looks up each required view by ID,
 * casts it into the dialog's field, and sets debounced click listeners that call the dialog's
 * handlers. The four clickable views are kept here so unbind can remove their listeners, clear the
 * dialog's fields and drop the target; calling unbind a second time throws.
 */
package com.jaldavia.home.moment.audio;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.home.R;
import com.opensource.svgaplayer.SVGAImageView;

public class AudioRecordDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated call is detected.
   */
  private AudioRecordDialog target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View restartView;

  private View submitView;

  private View recordView;

  private View closeView;

  @UiThread
  public AudioRecordDialog_ViewBinding(final AudioRecordDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the view is missing or of the wrong
    // type.
    target.mGpRecordTimeTotal = Utils.findRequiredViewAsType(source, R.id.gp_record_time_total, "field 'mGpRecordTimeTotal'", Group.class);
    target.mTvRecordTimeCurrent = Utils.findRequiredViewAsType(source, R.id.tv_record_time_current, "field 'mTvRecordTimeCurrent'", Chronometer.class);
    target.mTvRecordTimeTotal = Utils.findRequiredViewAsType(source, R.id.tv_record_time_total, "field 'mTvRecordTimeTotal'", TextView.class);
    target.mTvRecordHint = Utils.findRequiredViewAsType(source, R.id.tv_record_hint, "field 'mTvRecordHint'", TextView.class);
    target.mGpRecordRestart = Utils.findRequiredViewAsType(source, R.id.gp_record_restart, "field 'mGpRecordRestart'", Group.class);
    target.mGpRecordSubmit = Utils.findRequiredViewAsType(source, R.id.gp_record_submit, "field 'mGpRecordSubmit'", Group.class);
    // Views that have both a field and a handler are found once and then cast, so one lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.iv_record_restart, "field 'mIvRecordRestart' and method 'onRecordRestartClick'");
    target.mIvRecordRestart = Utils.castView(view, R.id.iv_record_restart, "field 'mIvRecordRestart'", ImageView.class);
    restartView = view;
    // The debouncing listener drops a click that follows right after another, so rapid taps don't
    // trigger the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecordRestartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record_submit, "field 'mIvRecordSubmit' and method 'onRecordSubmitClick'");
    target.mIvRecordSubmit = Utils.castView(view, R.id.iv_record_submit, "field 'mIvRecordSubmit'", ImageView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecordSubmitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.svga_record, "field 'mSvgaRecord' and method 'onRecord'");
    target.mSvgaRecord = Utils.castView(view, R.id.svga_record, "field 'mSvgaRecord'", SVGAImageView.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecord();
      }
    });
    target.mTvRecordState = Utils.findRequiredViewAsType(source, R.id.tv_record_state, "field 'mTvRecordState'", TextView.class);
    // The close button has no field; only its click handler is wired.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioRecordDialog target = this.target;
    // Copying target into a local first lets the rest of unbind clear the field while still using
    // the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGpRecordTimeTotal = null;
    target.mTvRecordTimeCurrent = null;
    target.mTvRecordTimeTotal = null;
    target.mTvRecordHint = null;
    target.mGpRecordRestart = null;
    target.mGpRecordSubmit = null;
    target.mIvRecordRestart = null;
    target.mIvRecordSubmit = null;
    target.mSvgaRecord = null;
    target.mTvRecordState = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the dialog.
    restartView.setOnClickListener(null);
    restartView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
