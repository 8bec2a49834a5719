/*
 * Connects PayPwdDialog's layout to its fields and click handlers. The constructor looks up each
 * view by id in source, casts it into the dialog's package-private fields, and attaches a
 * debounced listener to the four clickable views. unbind reverses this once, clearing every field
 * and listener; a second call throws.
 */
package com.jaldavia.mobile.ui.me.withdraw.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.app.R;

public class PayPwdDialog_ViewBinding implements Unbinder {
    private PayPwdDialog target;

    /**
     * Kept only so unbind can detach the listeners from the same view objects after the dialog's
     * fields are nulled.
     */
    private View payPwdCloseView;
    private View payGetSmsCodeView;
    private View payForgetTextView;
    private View payConfigView;

    @UiThread
    public PayPwdDialog_ViewBinding(final PayPwdDialog target, View source) {
        this.target = target;

        View view;
        // If the layout lacks the id, findRequiredView throws IllegalStateException with the field
        // and method named from the description string. A renamed view therefore fails at bind
        // time instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.user_iv_pay_pwd_close, "field 'userIvPayPwdClose' and method 'onUserIvPayPwdCloseClicked'");
        target.userIvPayPwdClose = Utils.castView(view, R.id.user_iv_pay_pwd_close, "field 'userIvPayPwdClose'", ImageView.class);
        payPwdCloseView = view;
        // DebouncingOnClickListener drops clicks until a reset posted to the main thread has run,
        // so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserIvPayPwdCloseClicked();
            }
        });
        // Views without click handlers are found and cast in one step with findRequiredViewAsType.
        target.userPayPwdPhone = Utils.findRequiredViewAsType(source, R.id.user_pay_pwd_phone, "field 'userPayPwdPhone'", TextView.class);
        target.userPayPwdSmsCode = Utils.findRequiredViewAsType(source, R.id.user_pay_pwd_sms_code, "field 'userPayPwdSmsCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.user_tv_pay_get_sms_code, "field 'userTvPayGetSmsCode' and method 'onUserTvPayGetSmsCodeClicked'");
        target.userTvPayGetSmsCode = Utils.castView(view, R.id.user_tv_pay_get_sms_code, "field 'userTvPayGetSmsCode'", TextView.class);
        payGetSmsCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserTvPayGetSmsCodeClicked();
            }
        });
        target.userEtPayPwd = Utils.findRequiredViewAsType(source, R.id.user_et_pay_pwd, "field 'userEtPayPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.user_tv_pay_forget_text, "field 'userTvPayForgetText' and method 'onUserTvPayForgetTextClicked'");
        target.userTvPayForgetText = Utils.castView(view, R.id.user_tv_pay_forget_text, "field 'userTvPayForgetText'", TextView.class);
        payForgetTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserTvPayForgetTextClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_tv_pay_config, "field 'userTvPayConfig' and method 'onUserTvPayConfigClicked'");
        target.userTvPayConfig = Utils.castView(view, R.id.user_tv_pay_config, "field 'userTvPayConfig'", TextView.class);
        payConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserTvPayConfigClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and nulling the field first makes a second unbind hit the null
        // check and throw.
        PayPwdDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.userIvPayPwdClose = null;
        target.userPayPwdPhone = null;
        target.userPayPwdSmsCode = null;
        target.userTvPayGetSmsCode = null;
        target.userEtPayPwd = null;
        target.userTvPayForgetText = null;
        target.userTvPayConfig = null;

        // Listeners are removed so the views no longer hold the dialog through the anonymous click
        // classes that capture it.
        payPwdCloseView.setOnClickListener(null);
        payPwdCloseView = null;
        payGetSmsCodeView.setOnClickListener(null);
        payGetSmsCodeView = null;
        payForgetTextView.setOnClickListener(null);
        payForgetTextView = null;
        payConfigView.setOnClickListener(null);
        payConfigView = null;
    }
}
