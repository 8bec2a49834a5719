/*
 * Looks up the phone-login screen's views inside a root view and stores them in fields of a
 * PhoneLoginFragment, then clears those same fields when unbind is called. The constructor runs on
 * the UI thread against an already inflated layout. Unbind works once; a second call throws.
 */
package com.jaldavia.mobile.ui.login.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.app.R;

public class PhoneLoginFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null here marks the binding as already released.
   */
  private PhoneLoginFragment target;

  @UiThread
  public PhoneLoginFragment_ViewBinding(PhoneLoginFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class; the quoted
    // field text only labels that error.
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register_new, "field 'tvRegister'", TextView.class);
    target.tvForgetPw = Utils.findRequiredViewAsType(source, R.id.tv_forget_pw, "field 'tvForgetPw'", TextView.class);
    target.tvWechatLogin = Utils.findRequiredViewAsType(source, R.id.tv_wechat_login, "field 'tvWechatLogin'", TextView.class);
    target.tvQQLogin = Utils.findRequiredViewAsType(source, R.id.tv_qq_login, "field 'tvQQLogin'", TextView.class);
    target.tvUserProtocol = Utils.findRequiredViewAsType(source, R.id.tv_user_protocol, "field 'tvUserProtocol'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'etPw'", EditText.class);
    target.ivIsShow = Utils.findRequiredViewAsType(source, R.id.iv_is_show, "field 'ivIsShow'", ImageView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneLoginFragment target = this.target;
    // Calling unbind twice fails here with IllegalStateException rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to these views once the binding is
    // released.
    target.tvLogin = null;
    target.tvRegister = null;
    target.tvForgetPw = null;
    target.tvWechatLogin = null;
    target.tvQQLogin = null;
    target.tvUserProtocol = null;
    target.etPhone = null;
    target.etPw = null;
    target.ivIsShow = null;
    target.cb = null;
  }
}
