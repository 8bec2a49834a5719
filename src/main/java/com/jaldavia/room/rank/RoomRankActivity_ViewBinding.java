/*
 * Fills RoomRankActivity's twelve view fields from the layout and sends clicks on the close icon
 * to onCloseClicked through a ButterKnife debouncing listener. Every lookup is required. If an id
 * is missing, or a typed lookup finds a view of another class, the constructor throws an error
 * that names the field or method quoted in the call. unbind sets each of those fields back to
 * null, removes the close listener, and throws if it is called a second time.
 */
package com.jaldavia.room.rank;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.jaldavia.mobile.ui.widget.Banner;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.jaldavia.room.R;

public class RoomRankActivity_ViewBinding implements Unbinder {
  private RoomRankActivity target;

  private View closeView;

  @UiThread
  public RoomRankActivity_ViewBinding(final RoomRankActivity target, View source) {
    this.target = target;

    View view;
    // Lookups use R ids, while the activity's annotations name R2 ids, so each pair must denote
    // the same view.
    target.roomIndicator = Utils.findRequiredViewAsType(source, R.id.room_mi_top_indicator, "field 'roomIndicator'", MagicIndicator.class);
    target.roomRankPager = Utils.findRequiredViewAsType(source, R.id.room_vp_rank_pager, "field 'roomRankPager'", ViewPager.class);
    // This field is a plain View, so it is found without a class check, unlike the typed lookups
    // around it.
    target.roomRankHeadBg = Utils.findRequiredView(source, R.id.room_view_rank_head_bg, "field 'roomRankHeadBg'");
    target.roomIvRankMeAvatar = Utils.findRequiredViewAsType(source, R.id.room_iv_rank_me_avatar, "field 'roomIvRankMeAvatar'", CircleImageView.class);
    target.roomTvRankMeNick = Utils.findRequiredViewAsType(source, R.id.room_tv_rank_me_nick, "field 'roomTvRankMeNick'", TextView.class);
    target.roomTvRankMeNo = Utils.findRequiredViewAsType(source, R.id.room_tv_rank_me_no, "field 'roomTvRankMeNo'", TextView.class);
    target.roomTvRankType = Utils.findRequiredViewAsType(source, R.id.room_tv_rank_type, "field 'roomTvRankType'", TextView.class);
    target.roomIvRankType = Utils.findRequiredViewAsType(source, R.id.room_iv_rank_type, "field 'roomIvRankType'", ImageView.class);
    target.roomTvRankValue = Utils.findRequiredViewAsType(source, R.id.room_tv_rank_value, "field 'roomTvRankValue'", TextView.class);
    target.roomRankMeBg = Utils.findRequiredViewAsType(source, R.id.room_rl_rank_me_bg, "field 'roomRankMeBg'", RelativeLayout.class);
    target.roomRankCall = Utils.findRequiredViewAsType(source, R.id.room_fl_rank_call_layout, "field 'roomRankCall'", FrameLayout.class);
    target.roomRankBanner = Utils.findRequiredViewAsType(source, R.id.room_banner_rank_call, "field 'roomRankBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.room_iv_rank_close, "method 'onCloseClicked'");
    // The close view is kept only so that unbind can detach its listener later.
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the activity's fields be cleared after this.target is set to null, which
    // marks the binding as used.
    RoomRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, activity code that touches these fields sees null, which is why onDestroy
    // checks roomRankPager first.
    target.roomIndicator = null;
    target.roomRankPager = null;
    target.roomRankHeadBg = null;
    target.roomIvRankMeAvatar = null;
    target.roomTvRankMeNick = null;
    target.roomTvRankMeNo = null;
    target.roomTvRankType = null;
    target.roomIvRankType = null;
    target.roomTvRankValue = null;
    target.roomRankMeBg = null;
    target.roomRankCall = null;
    target.roomRankBanner = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
