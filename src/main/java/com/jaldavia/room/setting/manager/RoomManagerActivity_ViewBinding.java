/*
 * Binds RoomManagerActivity's three view fields to views found under the given root and clears
 * them again on unbind; a missing view or a view of the wrong type makes findRequiredViewAsType
 * throw while binding.
 */
package com.jaldavia.room.setting.manager;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.room.R;
import com.jaldavia.ui.BaseToolBar;

public class RoomManagerActivity_ViewBinding implements Unbinder {
  private RoomManagerActivity target;

  @UiThread
  public RoomManagerActivity_ViewBinding(RoomManagerActivity target, View source) {
    this.target = target;

    target.roomTbManagerTitle = Utils.findRequiredViewAsType(source, R.id.room_tb_manager_title, "field 'roomTbManagerTitle'", BaseToolBar.class);
    target.roomLlNoManager = Utils.findRequiredViewAsType(source, R.id.room_ll_no_manager, "field 'roomLlNoManager'", LinearLayout.class);
    target.roomRvManagerRecycler = Utils.findRequiredViewAsType(source, R.id.room_rv_manager_recycler, "field 'roomRvManagerRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomManagerActivity target = this.target;
    // Unbinding twice is an error: the target reference is dropped first, so a second call hits
    // this null check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomTbManagerTitle = null;
    target.roomLlNoManager = null;
    target.roomRvManagerRecycler = null;
  }
}
