/*
 * Looks up the phone dialog's four views by id in the inflated layout, assigns them to its fields,
 * and clears them again on unbind.
 */
package com.jaldavia.mobile.ui.me.withdraw.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.app.R;

public class SMCBinderPhoneDialog_ViewBinding implements Unbinder {
  private SMCBinderPhoneDialog target;

  /**
   * Each findRequiredViewAsType throws, naming the field in the message, if the id is absent or
   * the view has another type, so a mismatched layout fails at bind time.
   */
  @UiThread
  public SMCBinderPhoneDialog_ViewBinding(SMCBinderPhoneDialog target, View source) {
    this.target = target;

    target.edtExchangeVerification = Utils.findRequiredViewAsType(source, R.id.edt_exchange_verification, "field 'edtExchangeVerification'", EditText.class);
    target.buExchangeVerificationGetSms = Utils.findRequiredViewAsType(source, R.id.bu_exchange_verification_get_sms, "field 'buExchangeVerificationGetSms'", Button.class);
    target.buExchangeVerificationSubmit = Utils.findRequiredViewAsType(source, R.id.bu_exchange_verification_submit, "field 'buExchangeVerificationSubmit'", Button.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SMCBinderPhoneDialog target = this.target;
    // A second unbind throws because the first call already cleared target; target is nulled
    // before the fields so that this check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtExchangeVerification = null;
    target.buExchangeVerificationGetSms = null;
    target.buExchangeVerificationSubmit = null;
    target.etPhoneNumber = null;
  }
}
