/*
 * Connects the settings activity to its layout. The toolbar and three check icons go into the
 * activity's fields, and the three option rows get click listeners that call the matching handler.
 * References to those rows are kept so unbind can detach the listeners. Every lookup fails with
 * the quoted description when its id is missing or has the wrong type.
 */
package com.jaldavia.room.rank.setting;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.room.R;
import com.jaldavia.ui.BaseToolBar;

public class RoomRankSettingActivity_ViewBinding implements Unbinder {
  private RoomRankSettingActivity target;

  /**
   * These row references exist only so unbind can remove the click listeners it set.
   */
  private View publicView;

  private View adminView;

  private View ownerView;

  @UiThread
  public RoomRankSettingActivity_ViewBinding(final RoomRankSettingActivity target, View source) {
    this.target = target;

    View view;
    target.roomBtbRankSetting = Utils.findRequiredViewAsType(source, R.id.room_btb_rank_setting, "field 'roomBtbRankSetting'", BaseToolBar.class);
    target.roomIvRankPublicSelect = Utils.findRequiredViewAsType(source, R.id.room_iv_rank_public_select, "field 'roomIvRankPublicSelect'", ImageView.class);
    target.roomIvRankAdminSelect = Utils.findRequiredViewAsType(source, R.id.room_iv_rank_admin_select, "field 'roomIvRankAdminSelect'", ImageView.class);
    target.roomIvRankOwnerSelect = Utils.findRequiredViewAsType(source, R.id.room_iv_rank_owner_select, "field 'roomIvRankOwnerSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.room_ll_rank_public, "method 'onRoomLlRankPublicClicked'");
    publicView = view;
    // ButterKnife's debouncing listener ignores further clicks until it is re-enabled on the main
    // thread, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRoomLlRankPublicClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.room_ll_rank_admin, "method 'onRoomLlRankAdminClicked'");
    adminView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRoomLlRankAdminClicked();
      }
    });
    // The owner row calls onRoomLlRankAllClicked, which sets rankType to 3.
    view = Utils.findRequiredView(source, R.id.room_ll_rank_owner, "method 'onRoomLlRankAllClicked'");
    ownerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRoomLlRankAllClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomRankSettingActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomBtbRankSetting = null;
    target.roomIvRankPublicSelect = null;
    target.roomIvRankAdminSelect = null;
    target.roomIvRankOwnerSelect = null;

    // The listeners are removed here so the rows no longer hold the anonymous handlers, each of
    // which captured the activity.
    publicView.setOnClickListener(null);
    publicView = null;
    adminView.setOnClickListener(null);
    adminView = null;
    ownerView.setOnClickListener(null);
    ownerView = null;
  }
}
