/*
 * Binds RoomChairView's recycler field. The constructor fetches room_chair_recycler, which must
 * exist and be a RecyclerView, and unbind nulls the field again.
 */
package com.jaldavia.room.chair;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.room.R;

public class RoomChairView_ViewBinding implements Unbinder {
  private RoomChairView target;

  @UiThread
  public RoomChairView_ViewBinding(RoomChairView target, View source) {
    this.target = target;

    target.mChairRecycler = Utils.findRequiredViewAsType(source, R.id.room_chair_recycler, "field 'mChairRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomChairView target = this.target;
    // A second unbind throws, because the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChairRecycler = null;
  }
}
