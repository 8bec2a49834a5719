/*
 * Connects a RoomOnlineUserDialog to its layout: the constructor finds the member list view and
 * the close button. It forwards debounced clicks on the button to onCloseClicked. unbind clears
 * the list field and removes that listener, and it throws if called a second time.
 */
package com.jaldavia.room.top.online;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.room.R;

public class RoomOnlineUserDialog_ViewBinding implements Unbinder {
  private RoomOnlineUserDialog target;

  private View closeView;

  @UiThread
  public RoomOnlineUserDialog_ViewBinding(final RoomOnlineUserDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no room_user_lv_view or it is not a ListView; the quoted text names
    // the field in the error.
    target.mLvView = Utils.findRequiredViewAsType(source, R.id.room_user_lv_view, "field 'mLvView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.room_online_iv_close, "method 'onCloseClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      target.onCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomOnlineUserDialog target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
