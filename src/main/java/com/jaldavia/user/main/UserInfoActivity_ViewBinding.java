/*
 * Binds the views of the user info layout to fields of UserInfoActivity and routes taps on eight
 * of them to the activity's click methods, then undoes all of it in unbind. The constructor looks
 * up each view by id in the given root, so the layout must already be inflated when it runs. Every
 * view that gets a listener is also kept in a field here, because unbind needs it to detach that
 * listener. After unbind clears the target, a second unbind throws.
 */
package com.jaldavia.user.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.jaldavia.user.R;
import com.jaldavia.user.main.data.NewDataView;
import com.google.android.material.appbar.AppBarLayout;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null here means the bindings are already
   * cleared.
   */
  private UserInfoActivity target;

  /**
   * Each of these fields holds a view that has a click listener, kept only so unbind can detach
   * that listener.
   */
  private View userIvBackView;
  private View userTvMoreEditView;
  private View userIvAttentionView;
  private View userLlFindHeView;
  private View userTvIntoRoomView;
  private View userTvMyRoomView;
  private View momentView;
  private View userIvMyMsgView;

  /**
   * Each required lookup throws if the id is missing from the source or the view is not of the
   * expected type, and the quoted text names the field or method in that error.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // This view has a field but no click handler, so one typed lookup is enough.
    target.userDvData = Utils.findRequiredViewAsType(source, R.id.user_dv_data, "field 'userDvData'", NewDataView.class);
    // Clickable views are fetched untyped first, because the same view is both cast into the
    // activity field and given the listener.
    view = Utils.findRequiredView(source, R.id.user_iv_back, "field 'userIvBack' and method 'onUserIvBackClicked'");
    target.userIvBack = Utils.castView(view, R.id.user_iv_back, "field 'userIvBack'", ImageView.class);
    userIvBackView = view;
    // A debouncing listener lets a quick burst of taps call the handler once rather than once per
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserIvBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_tv_more_edit, "field 'userTvMoreEdit' and method 'onUserTvMoreEditClicked'");
    target.userTvMoreEdit = Utils.castView(view, R.id.user_tv_more_edit, "field 'userTvMoreEdit'", TextView.class);
    userTvMoreEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserTvMoreEditClicked();
      }
    });
    target.userTvZoneTop = Utils.findRequiredViewAsType(source, R.id.user_tv_zone_top, "field 'userTvZoneTop'", TextView.class);
    target.userRlTopCorner = Utils.findRequiredViewAsType(source, R.id.user_rl_top_corner, "field 'userRlTopCorner'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.user_iv_my_follow, "field 'userIvAttention' and method 'onUserMeLlFollowClicked'");
    target.userIvAttention = Utils.castView(view, R.id.user_iv_my_follow, "field 'userIvAttention'", ImageView.class);
    userIvAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserMeLlFollowClicked();
      }
    });
    target.userLlMeBottom = Utils.findRequiredViewAsType(source, R.id.user_ll_me_bottom, "field 'userLlMeBottom'", LinearLayout.class);
    target.userVpDataPager = Utils.findRequiredViewAsType(source, R.id.user_vp_data_pager, "field 'userVpDataPager'", ViewPager.class);
    target.userMiMagic = Utils.findRequiredViewAsType(source, R.id.user_mi_magic, "field 'userMiMagic'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.user_ll_find_he, "field 'userLlFindHe' and method 'onUserIvFindHeClicked'");
    target.userLlFindHe = Utils.castView(view, R.id.user_ll_find_he, "field 'userLlFindHe'", LinearLayout.class);
    userLlFindHeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserIvFindHeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_tv_into_room, "field 'userTvIntoRoom' and method 'onUserIvIntoRoomClicked'");
    target.userTvIntoRoom = Utils.castView(view, R.id.user_tv_into_room, "field 'userTvIntoRoom'", TextView.class);
    userTvIntoRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserIvIntoRoomClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_tv_my_room, "field 'userTvMyRoom' and method 'onUserIvMyRoomClicked'");
    target.userTvMyRoom = Utils.castView(view, R.id.user_tv_my_room, "field 'userTvMyRoom'", TextView.class);
    userTvMyRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserIvMyRoomClicked();
      }
    });
    target.userIvMyAvatar = Utils.findRequiredViewAsType(source, R.id.user_iv_info_avatar, "field 'userIvMyAvatar'", ImageView.class);
    target.userIvAnim = Utils.findRequiredViewAsType(source, R.id.user_iv_anim, "field 'userIvAnim'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.user_iv_moment, "field 'moment' and method 'onUserMomentClicked'");
    target.moment = Utils.castView(view, R.id.user_iv_moment, "field 'moment'", ImageView.class);
    momentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserMomentClicked();
      }
    });
    // Found and cast in one step, like the other views that have no click handler.
    target.userInfoAppbarLayout  = Utils.findRequiredViewAsType(source, R.id.user_info_appbar_layout, "field 'userInfoAppbarLayout'", AppBarLayout.class);
    // This view only gets a click handler and has no field on the activity, so the reference kept
    // here is the only one.
    view = Utils.findRequiredView(source, R.id.user_iv_my_msg, "method 'onUserLlMeMsgClicked'");
    userIvMyMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserLlMeMsgClicked();
      }
    });
  }

  /**
   * Must be called at most once per binding; a second call finds target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above trips on any later call.
    this.target = null;

    // Drops every view reference the constructor stored on the activity.
    target.userDvData = null;
    target.userIvBack = null;
    target.userTvMoreEdit = null;
    target.userTvZoneTop = null;
    target.userRlTopCorner = null;
    target.userIvAttention = null;
    target.userLlMeBottom = null;
    target.userVpDataPager = null;
    target.userMiMagic = null;
    target.userLlFindHe = null;
    target.userTvIntoRoom = null;
    target.userTvMyRoom = null;
    target.userIvMyAvatar = null;
    target.userIvAnim = null;
    target.moment = null;
    target.userInfoAppbarLayout = null;

    // Each anonymous listener captures the activity, so removing it from its view breaks the link
    // from the view back to the activity.
    userIvBackView.setOnClickListener(null);
    userIvBackView = null;
    userTvMoreEditView.setOnClickListener(null);
    userTvMoreEditView = null;
    userIvAttentionView.setOnClickListener(null);
    userIvAttentionView = null;
    userLlFindHeView.setOnClickListener(null);
    userLlFindHeView = null;
    userTvIntoRoomView.setOnClickListener(null);
    userTvIntoRoomView = null;
    userTvMyRoomView.setOnClickListener(null);
    userTvMyRoomView = null;
    momentView.setOnClickListener(null);
    momentView = null;
    userIvMyMsgView.setOnClickListener(null);
    userIvMyMsgView = null;
  }
}
