/*
 * Copies three views of an ExchangeVerificationDialog from a source view tree into the dialog's
 * fields, then clears them again on unbind. The constructor binds the views and keeps the target
 * so unbind can reach it. Unbind works only once: it nulls the stored target, so a second call
 * throws.
 */
package com.jaldavia.mobile.ui.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.app.R;

public class ExchangeVerificationDialog_ViewBinding implements Unbinder {
    private ExchangeVerificationDialog target;

    @UiThread
    public ExchangeVerificationDialog_ViewBinding(ExchangeVerificationDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if an id is absent from the source tree or its
        // view is not the requested class. A layout lacking any of these three ids therefore
        // cannot be bound.
        target.edtExchangeVerification = Utils.findRequiredViewAsType(source, R.id.edt_exchange_verification, "field 'edtExchangeVerification'", EditText.class);
        target.buExchangeVerificationGetSms = Utils.findRequiredViewAsType(source, R.id.bu_exchange_verification_get_sms, "field 'buExchangeVerificationGetSms'", Button.class);
        target.buExchangeVerificationSubmit = Utils.findRequiredViewAsType(source, R.id.bu_exchange_verification_submit, "field 'buExchangeVerificationSubmit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExchangeVerificationDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtExchangeVerification = null;
        target.buExchangeVerificationGetSms = null;
        target.buExchangeVerificationSubmit = null;
    }
}
