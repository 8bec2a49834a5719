/*
 * Binds and unbinds the seven views of RoomInviteActivity. The constructor fetches each view by id
 * from the source view, and any view that is missing or of another type makes binding fail. unbind
 * nulls every field, and a second call throws.
 */
package com.jaldavia.room.chair.invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.mobile.base.view.TitleBar;
import com.jaldavia.room.R;
import com.netease.nim.uikit.common.ui.widget.ClearableEditTextWithIcon;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RoomInviteActivity_ViewBinding implements Unbinder {
  private RoomInviteActivity target;

  @UiThread
  public RoomInviteActivity_ViewBinding(RoomInviteActivity target, View source) {
    this.target = target;

    // Each field's name is passed along so a failed lookup can name the field that caused it.
    target.roomRlNull = Utils.findRequiredViewAsType(source, R.id.room_rl_null, "field 'roomRlNull'", RelativeLayout.class);
    target.roomIvNull = Utils.findRequiredViewAsType(source, R.id.room_iv_null, "field 'roomIvNull'", ImageView.class);
    target.roomTvNull = Utils.findRequiredViewAsType(source, R.id.room_tv_null, "field 'roomTvNull'", TextView.class);
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.room_tb_invite_title, "field 'mTbTitle'", TitleBar.class);
    target.mInviteListView = Utils.findRequiredViewAsType(source, R.id.room_invite_list_view, "field 'mInviteListView'", ListView.class);
    target.mInviteRefresh = Utils.findRequiredViewAsType(source, R.id.room_invite_refresh, "field 'mInviteRefresh'", SmartRefreshLayout.class);
    target.mEditSearchView = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'mEditSearchView'", ClearableEditTextWithIcon.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomInviteActivity target = this.target;
    // Releasing the target first makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the view fields so the activity no longer holds these views after unbinding.
    target.roomRlNull = null;
    target.roomIvNull = null;
    target.roomTvNull = null;
    target.mTbTitle = null;
    target.mInviteListView = null;
    target.mInviteRefresh = null;
    target.mEditSearchView = null;
  }
}
