/*
 * Binds VideoActivity's player view and play icon from a source view and routes clicks on the
 * video_mask view to onVideoMaskClick. unbind clears those fields and the listener, and throws if
 * it is called a second time.
 */
package com.jaldavia.home.moment.video;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.home.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  /**
   * The mask has no field on the activity, so this reference is the only one unbind can use to
   * detach its listener.
   */
  private View viewVideoMask;

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.play_view, "field 'mPlayerView'", PlayerView.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.video_mask, "method 'onVideoMaskClick'");
    viewVideoMask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVideoMaskClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayerView = null;
    target.mIvPlay = null;

    viewVideoMask.setOnClickListener(null);
    viewVideoMask = null;
  }
}
