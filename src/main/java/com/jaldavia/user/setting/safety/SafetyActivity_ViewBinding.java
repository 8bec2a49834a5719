/*
 * Connects SafetyActivity's fields to the views in its layout and sends clicks on nine of those
 * views to the activity's handler methods. The constructor looks up each view by id in the given
 * root view and stores it on the activity. For each clickable row it also keeps its own reference,
 * so unbind can later detach that row's listener. unbind reverses all of this: it nulls every
 * activity field and clears every listener, and it may run only once per binding.
 */
package com.jaldavia.user.setting.safety;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.user.R;

public class SafetyActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private SafetyActivity target;

  /**
   * Each private View field holds one clicked view only so unbind can remove its listener. The
   * activity may have no field of its own for that view.
   */
  private View viewBindPhone;

  private View viewAuthName;

  private View viewSelfAuthName;

  private View viewLoginPwd;

  private View viewPayPwd;

  private View viewModifyLoginPwd;

  private View viewResetPwd;

  private View viewAccountLogout;

  private View viewSelfThirdName;

  /**
   * Must run on the UI thread. findRequiredView and findRequiredViewAsType throw if an id is
   * absent from source or the view has a different type. The quoted string names the field or
   * method in that error, so a layout change that removes or retypes one of these ids fails here
   * rather than later.
   */
  @UiThread
  public SafetyActivity_ViewBinding(SafetyActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.userTvSafetyPhone = Utils.findRequiredViewAsType(source, R.id.user_tv_safety_phone, "field 'userTvSafetyPhone'", TextView.class);
    // view is reused for every clickable entry: each block looks the view up once, casts it for
    // the activity field, saves it in a private field for unbind, then attaches a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.user_rl_bind_phone, "field 'userRlBindPhone' and method 'onUserRlBindPhoneClicked'");
    target.userRlBindPhone = Utils.castView(view, R.id.user_rl_bind_phone, "field 'userRlBindPhone'", RelativeLayout.class);
    viewBindPhone = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has handled the current one. A quick double tap therefore reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserRlBindPhoneClicked();
      }
    });
    target.userTvSafetyAuth = Utils.findRequiredViewAsType(source, R.id.user_tv_safety_auth, "field 'userTvSafetyAuth'", TextView.class);
    target.userTvSafetySelfAuth = Utils.findRequiredViewAsType(source, R.id.user_tv_safety_self_auth, "field 'userTvSafetySelfAuth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_rl_auth_name, "field 'userRlAuthName' and method 'onUserRlAuthNameClicked'");
    target.userRlAuthName = Utils.castView(view, R.id.user_rl_auth_name, "field 'userRlAuthName'", RelativeLayout.class);
    viewAuthName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserRlAuthNameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_rl_self_auth_name, "field 'userRlSelfAuthName' and method 'onUserRlSelfAuthNameClicked'");
    target.userRlSelfAuthName = Utils.castView(view, R.id.user_rl_self_auth_name, "field 'userRlSelfAuthName'", RelativeLayout.class);
    viewSelfAuthName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserRlSelfAuthNameClicked();
      }
    });
    target.userTvLoginPwd = Utils.findRequiredViewAsType(source, R.id.user_tv_login_pwd, "field 'userTvLoginPwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_rl_login_pwd, "field 'userRlLoginPwd' and method 'onUserRlLoginPwdClicked'");
    target.userRlLoginPwd = Utils.castView(view, R.id.user_rl_login_pwd, "field 'userRlLoginPwd'", RelativeLayout.class);
    viewLoginPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserRlLoginPwdClicked();
      }
    });
    target.userTvPayPwd = Utils.findRequiredViewAsType(source, R.id.user_tv_pay_pwd, "field 'userTvPayPwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_rl_pay_pwd, "field 'userRlPayPwd' and method 'onUserRlPayPwdClicked'");
    target.userRlPayPwd = Utils.castView(view, R.id.user_rl_pay_pwd, "field 'userRlPayPwd'", RelativeLayout.class);
    viewPayPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserRlPayPwdClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_tv_modify_login_pwd, "field 'userTvModifyLoginPwd' and method 'onUserTvModifyLoginPwdClicked'");
    target.userTvModifyLoginPwd = Utils.castView(view, R.id.user_tv_modify_login_pwd, "field 'userTvModifyLoginPwd'", TextView.class);
    viewModifyLoginPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserTvModifyLoginPwdClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_tv_reset_pwd, "field 'userTvResetPwd' and method 'onUserTvResetPwdClicked'");
    target.userTvResetPwd = Utils.castView(view, R.id.user_tv_reset_pwd, "field 'userTvResetPwd'", TextView.class);
    viewResetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserTvResetPwdClicked();
      }
    });
    target.userIvSafetyBg = Utils.findRequiredViewAsType(source, R.id.user_iv_safety_bg, "field 'userIvSafetyBg'", ImageView.class);
    target.userTvSafetyLevel = Utils.findRequiredViewAsType(source, R.id.user_tv_safety_level, "field 'userTvSafetyLevel'", TextView.class);
    target.userTvSafetyTip = Utils.findRequiredViewAsType(source, R.id.user_tv_safety_tip, "field 'userTvSafetyTip'", TextView.class);
    target.userTvSafetyImg = Utils.findRequiredViewAsType(source, R.id.user_tv_safety_img, "field 'userTvSafetyImg'", TextView.class);
    // The logout and third-entry views are bound only for clicks, so the activity has no field for
    // them, and unbind has nothing to null on the target for these two.
    view = Utils.findRequiredView(source, R.id.user_tv_account_logout, "method 'onUserTvLogoutClicked'");
    viewAccountLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserTvLogoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_rl_self_third_name, "method 'onUserTvThirdClicked'");
    viewSelfThirdName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserTvThirdClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SafetyActivity target = this.target;
    // A second call throws IllegalStateException because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity release its view hierarchy. Any use of these fields
    // after unbind throws NullPointerException.
    target.toolbar = null;
    target.userTvSafetyPhone = null;
    target.userRlBindPhone = null;
    target.userTvSafetyAuth = null;
    target.userTvSafetySelfAuth = null;
    target.userRlAuthName = null;
    target.userRlSelfAuthName = null;
    target.userTvLoginPwd = null;
    target.userRlLoginPwd = null;
    target.userTvPayPwd = null;
    target.userRlPayPwd = null;
    target.userTvModifyLoginPwd = null;
    target.userTvResetPwd = null;
    target.userIvSafetyBg = null;
    target.userTvSafetyLevel = null;
    target.userTvSafetyTip = null;
    target.userTvSafetyImg = null;

    // Each anonymous listener captures target, so removing it stops the view from holding a
    // reference to the activity.
    viewBindPhone.setOnClickListener(null);
    viewBindPhone = null;
    viewAuthName.setOnClickListener(null);
    viewAuthName = null;
    viewSelfAuthName.setOnClickListener(null);
    viewSelfAuthName = null;
    viewLoginPwd.setOnClickListener(null);
    viewLoginPwd = null;
    viewPayPwd.setOnClickListener(null);
    viewPayPwd = null;
    viewModifyLoginPwd.setOnClickListener(null);
    viewModifyLoginPwd = null;
    viewResetPwd.setOnClickListener(null);
    viewResetPwd = null;
    viewAccountLogout.setOnClickListener(null);
    viewAccountLogout = null;
    viewSelfThirdName.setOnClickListener(null);
    viewSelfThirdName = null;
  }
}
