/*
 * Binds PhoneLoginFragment's six view fields to the views in its layout and routes taps on the
 * get-code and submit views to the fragment's click handlers. The constructor fills the fields and
 * keeps the two clickable views in fields of its own. unbind nulls everything and removes those
 * listeners, and it can run only once per binding.
 */
package com.jaldavia.user.login.phone;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.user.R;

public class PhoneLoginFragment_ViewBinding implements Unbinder {
  private PhoneLoginFragment target;

  /**
   * Kept so unbind can still detach the click listener after the fragment's fields have been
   * nulled.
   */
  private View viewGetVerifyCode;

  private View viewSubmit;

  @UiThread
  public PhoneLoginFragment_ViewBinding(final PhoneLoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing from source or the view is of another type.
    target.mUserNewLoginTvAgreement = Utils.findRequiredViewAsType(source, R.id.user_new_login_tv_agreement, "field 'mUserNewLoginTvAgreement'", TextView.class);
    target.mUserNewLoginTvCountryCode = Utils.findRequiredViewAsType(source, R.id.user_new_login_tv_country_code, "field 'mUserNewLoginTvCountryCode'", TextView.class);
    target.mUserNewLoginEtPhone = Utils.findRequiredViewAsType(source, R.id.user_new_login_et_phone, "field 'mUserNewLoginEtPhone'", EditText.class);
    target.mUserNewLoginEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.user_new_login_et_verify_code, "field 'mUserNewLoginEtVerifyCode'", EditText.class);
    // The get-code view is looked up as a plain View first, cast to TextView for the field, and
    // reused below for its listener.
    view = Utils.findRequiredView(source, R.id.user_new_login_tv_get_verify_code, "field 'mUserNewLoginTvGetVerifyCode' and method 'onUserNewLoginTvGetVerifyCodeClick'");
    target.mUserNewLoginTvGetVerifyCode = Utils.castView(view, R.id.user_new_login_tv_get_verify_code, "field 'mUserNewLoginTvGetVerifyCode'", TextView.class);
    viewGetVerifyCode = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a double tap does not request two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserNewLoginTvGetVerifyCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_new_login_phone_submit, "field 'mUserNewLoginPhoneSubmit' and method 'onUserNewLoginPhoneSubmitClick'");
    target.mUserNewLoginPhoneSubmit = Utils.castView(view, R.id.user_new_login_phone_submit, "field 'mUserNewLoginPhoneSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserNewLoginPhoneSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneLoginFragment target = this.target;
    // A second unbind throws; target is nulled first so this check trips on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserNewLoginTvAgreement = null;
    target.mUserNewLoginTvCountryCode = null;
    target.mUserNewLoginEtPhone = null;
    target.mUserNewLoginEtVerifyCode = null;
    target.mUserNewLoginTvGetVerifyCode = null;
    target.mUserNewLoginPhoneSubmit = null;

    viewGetVerifyCode.setOnClickListener(null);
    viewGetVerifyCode = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
