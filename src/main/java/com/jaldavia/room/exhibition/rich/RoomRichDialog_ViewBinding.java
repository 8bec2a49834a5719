/*
 * ButterKnife binder for RoomRichDialog. The constructor looks up each bound id in the source
 * view, writes the views into the dialog's fields and wires the close view's click to
 * onViewClicked. unbind reverses this, clearing the fields and the listener, and it can run only
 * once.
 */
package com.jaldavia.room.exhibition.rich;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.room.R;

public class RoomRichDialog_ViewBinding implements Unbinder {
  private RoomRichDialog target;

  private View closeView;

  @UiThread
  public RoomRichDialog_ViewBinding(final RoomRichDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with the quoted field or method description if an id is missing or the
    // view has another type.
    target.roomIvEmptyPos = Utils.findRequiredViewAsType(source, R.id.room_iv_empty_pos, "field 'roomIvEmptyPos'", ImageView.class);
    target.roomTvName = Utils.findRequiredViewAsType(source, R.id.room_tv_name, "field 'roomTvName'", TextView.class);
    target.roomIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.room_iv_head_portrait, "field 'roomIvHeadPortrait'", ImageView.class);
    target.roomIvRichAvatar = Utils.findRequiredViewAsType(source, R.id.room_iv_rich_avatar, "field 'roomIvRichAvatar'", ImageView.class);
    target.roomFlAvatarLayout = Utils.findRequiredViewAsType(source, R.id.room_fl_avatar_layout, "field 'roomFlAvatarLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.room_iv_close, "method 'onViewClicked'");
    closeView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession before passing one
    // on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomRichDialog target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomIvEmptyPos = null;
    target.roomTvName = null;
    target.roomIvHeadPortrait = null;
    target.roomIvRichAvatar = null;
    target.roomFlAvatarLayout = null;

    // closeView is kept so that its listener, which holds target, can be removed here.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
