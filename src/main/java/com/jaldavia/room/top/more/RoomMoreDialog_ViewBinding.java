/*
 * Connects a RoomMoreDialog to its inflated layout: the constructor finds the icon and text views
 * and assigns them to the dialog's fields. It attaches click listeners that forward to the
 * dialog's five handlers. It also keeps each clicked view so unbind can later remove the listeners
 * and clear the fields. unbind may run only once; a second call throws.
 */
package com.jaldavia.room.top.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.room.R;

public class RoomMoreDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private RoomMoreDialog target;

  /**
   * These view fields exist only so unbind can remove the listeners set on them.
   */
  private View reportView;

  private View smallView;

  private View exitView;

  private View closeView;

  private View dismissView;

  @UiThread
  public RoomMoreDialog_ViewBinding(final RoomMoreDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.roomIvTopItemIcon = Utils.findRequiredViewAsType(source, R.id.room_iv_top_item_icon, "field 'roomIvTopItemIcon'", ImageView.class);
    target.roomTvTopItemText = Utils.findRequiredViewAsType(source, R.id.room_tv_top_item_text, "field 'roomTvTopItemText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.room_rl_report, "method 'onRoomRlReportClicked'");
    reportView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not run the handler, and its dismiss, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      target.onRoomRlReportClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.room_rl_small, "method 'onRoomRlSmallClicked'");
    smallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      target.onRoomRlSmallClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.room_rl_exit, "method 'onRoomRlExitClicked'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      target.onRoomRlExitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.room_view_more_close, "method 'onRoomMoreCloseClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      target.onRoomMoreCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.room_view_more_dismiss, "method 'onRoomMoreDismissClicked'");
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      target.onRoomMoreDismissClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled first, so any later unbind sees null
    // and throws.
    RoomMoreDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog holds no view references; reading these fields gives null.
    target.roomIvTopItemIcon = null;
    target.roomTvTopItemText = null;

    reportView.setOnClickListener(null);
    reportView = null;
    smallView.setOnClickListener(null);
    smallView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
