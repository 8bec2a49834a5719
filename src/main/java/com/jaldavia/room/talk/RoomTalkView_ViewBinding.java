/*
 * Binding helper for RoomTalkView: the constructor finds room_talk_recycler in the source view and
 * stores it on the target, and unbind nulls that field and the target.
 */
package com.jaldavia.room.talk;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.room.R;

public class RoomTalkView_ViewBinding implements Unbinder {
  private RoomTalkView target;

  @UiThread
  public RoomTalkView_ViewBinding(RoomTalkView target, View source) {
    this.target = target;

    target.mRoomTalkRecycler = Utils.findRequiredViewAsType(source, R.id.room_talk_recycler, "field 'mRoomTalkRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomTalkView target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoomTalkRecycler = null;
  }
}
