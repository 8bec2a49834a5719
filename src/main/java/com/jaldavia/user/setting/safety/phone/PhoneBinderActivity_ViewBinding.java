/*
 * Binds PhoneBinderActivity's eleven view fields to their layout ids and sends clicks on the
 * get-code and confirm views to the activity's handlers. The constructor fails at once if a
 * required id is missing or has the wrong type. unbind nulls all the fields, detaches both
 * listeners and may only run once.
 */
package com.jaldavia.user.setting.safety.phone;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.user.R;

public class PhoneBinderActivity_ViewBinding implements Unbinder {
  private PhoneBinderActivity target;

  /**
   * These two fields are kept only so unbind can detach the click listeners from the get-code and
   * confirm views.
   */
  private View viewBindGetSmsCode;

  private View viewBindConfig;

  @UiThread
  public PhoneBinderActivity_ViewBinding(PhoneBinderActivity target, View source) {
    this.target = target;

    target.userBtbBindBar = Utils.findRequiredViewAsType(source, R.id.user_btb_bind_bar, "field 'userBtbBindBar'", BaseToolBar.class);
    target.userTvBindTip = Utils.findRequiredViewAsType(source, R.id.user_tv_bind_tip, "field 'userTvBindTip'", TextView.class);
    target.userEtBindPhone = Utils.findRequiredViewAsType(source, R.id.user_et_bind_phone, "field 'userEtBindPhone'", EditText.class);
    target.userLlBindPhone = Utils.findRequiredViewAsType(source, R.id.user_ll_bind_phone, "field 'userLlBindPhone'", LinearLayout.class);
    target.userLlAuthPhone = Utils.findRequiredViewAsType(source, R.id.user_ll_auth_phone, "field 'userLlAuthPhone'", LinearLayout.class);
    target.userLlBindTip = Utils.findRequiredViewAsType(source, R.id.user_ll_bind_tip, "field 'userLlBindTip'", LinearLayout.class);
    target.userEtBindSmsCode = Utils.findRequiredViewAsType(source, R.id.user_et_bind_sms_code, "field 'userEtBindSmsCode'", EditText.class);
    View view;
    // The get-code view is both stored as a TextView field and given a click listener, so it is
    // looked up once and then cast separately.
    view = Utils.findRequiredView(source, R.id.user_tv_bind_get_sms_code, "field 'userTvBindGetSmsCode' and method 'onUserTvBindGetSmsCodeClicked'");
    target.userTvBindGetSmsCode = Utils.castView(view, R.id.user_tv_bind_get_sms_code, "field 'userTvBindGetSmsCode'", TextView.class);
    viewBindGetSmsCode = view;
    // Debounced: further clicks are ignored until the main thread has handled this one, so a quick
    // double tap does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserTvBindGetSmsCodeClicked();
      }
    });
    target.userTvPhone = Utils.findRequiredViewAsType(source, R.id.user_tv_phone, "field 'userTvPhone'", TextView.class);
    target.userLlPhone = Utils.findRequiredViewAsType(source, R.id.user_ll_phone, "field 'userLlPhone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.user_tv_bind_config, "field 'userTvBindConfig' and method 'onUserTvBindConfigClicked'");
    target.userTvBindConfig = Utils.castView(view, R.id.user_tv_bind_config, "field 'userTvBindConfig'", TextView.class);
    viewBindConfig = view;
    // The same debouncing keeps a double tap from moving past step 1 and then submitting step 2 in
    // one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserTvBindConfigClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneBinderActivity target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userBtbBindBar = null;
    target.userTvBindTip = null;
    target.userEtBindPhone = null;
    target.userLlBindPhone = null;
    target.userLlAuthPhone = null;
    target.userLlBindTip = null;
    target.userEtBindSmsCode = null;
    target.userTvBindGetSmsCode = null;
    target.userTvPhone = null;
    target.userLlPhone = null;
    target.userTvBindConfig = null;

    // The listeners capture target, so removing them stops the views from referencing the
    // activity.
    viewBindGetSmsCode.setOnClickListener(null);
    viewBindGetSmsCode = null;
    viewBindConfig.setOnClickListener(null);
    viewBindConfig = null;
  }
}
