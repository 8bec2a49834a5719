/*
 * Connects BroadcastHeadView to its layout. The constructor looks up each required child by id,
 * casts it to the field's type and stores it on the target. It then attaches debounced click
 * listeners to home_rl_send and home_rl_receive, which call the sender and receiver handlers.
 * unbind reverses this by nulling the target's view fields and detaching both listeners, and it
 * may run only once.
 */
package com.jaldavia.home.square.broadcastwall.head;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.home.R;
import com.jaldavia.mobile.ui.common.widget.CircleImageView;

public class BroadcastHeadView_ViewBinding implements Unbinder {
  private BroadcastHeadView target;

  /**
   * Kept here because the target has no field for the click areas, and unbind still needs them to
   * remove the listeners.
   */
  private View sendClickView;

  private View receiveClickView;

  @UiThread
  public BroadcastHeadView_ViewBinding(final BroadcastHeadView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name goes into that error message.
    target.homeIvSendPhoto = Utils.findRequiredViewAsType(source, R.id.home_iv_send_photo, "field 'homeIvSendPhoto'", CircleImageView.class);
    target.homeIvSendGender = Utils.findRequiredViewAsType(source, R.id.home_iv_send_gender, "field 'homeIvSendGender'", ImageView.class);
    target.homeTvSendName = Utils.findRequiredViewAsType(source, R.id.home_tv_send_name, "field 'homeTvSendName'", TextView.class);
    target.homeIvGiftIcon = Utils.findRequiredViewAsType(source, R.id.home_iv_gift_icon, "field 'homeIvGiftIcon'", ImageView.class);
    target.homeTvGiftName = Utils.findRequiredViewAsType(source, R.id.home_tv_gift_name, "field 'homeTvGiftName'", TextView.class);
    target.homeLlGiftSize = Utils.findRequiredViewAsType(source, R.id.home_ll_gift_size, "field 'homeLlGiftSize'", LinearLayout.class);
    target.homeIvReceivePhoto = Utils.findRequiredViewAsType(source, R.id.home_iv_receive_photo, "field 'homeIvReceivePhoto'", CircleImageView.class);
    target.homeIvReceiveGender = Utils.findRequiredViewAsType(source, R.id.home_iv_receive_gender, "field 'homeIvReceiveGender'", ImageView.class);
    target.homeTvReceiveName = Utils.findRequiredViewAsType(source, R.id.home_tv_receive_name, "field 'homeTvReceiveName'", TextView.class);
    target.homeClBroadcastHead = Utils.findRequiredViewAsType(source, R.id.home_cl_broadcast_head, "field 'homeClBroadcastHead'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.home_rl_send, "method 'onHomeFlSendClicked'");
    sendClickView = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one call, so a double tap opens
    // the profile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHomeFlSendClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_rl_receive, "method 'onHomeFlReceiveClicked'");
    receiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHomeFlReceiveClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BroadcastHeadView target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeIvSendPhoto = null;
    target.homeIvSendGender = null;
    target.homeTvSendName = null;
    target.homeIvGiftIcon = null;
    target.homeTvGiftName = null;
    target.homeLlGiftSize = null;
    target.homeIvReceivePhoto = null;
    target.homeIvReceiveGender = null;
    target.homeTvReceiveName = null;
    target.homeClBroadcastHead = null;

    // Removing the listeners drops the anonymous classes' hold on the target, so the click views
    // no longer keep it reachable.
    sendClickView.setOnClickListener(null);
    sendClickView = null;
    receiveClickView.setOnClickListener(null);
    receiveClickView = null;
  }
}
