/*
 * Connects PaySetPwdActivity's view fields and click handlers to the inflated layout, and later
 * clears them. The constructor looks up each required view by id, casts it to the field's type and
 * attaches debounced click listeners to three views. unbind reverses this and may run only once.
 * The listener mapping decides what each view does: the get-code view runs onTvPayConfigClicked,
 * the forget text runs onForgetPayPwdClicked, and the action button runs onSetPayPwdClicked.
 */
package com.jaldavia.mobile.ui.me.setting.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.app.R;
import com.jaldavia.ui.BaseToolBar;

public class PaySetPwdActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the bindings as cleared.
     */
    private PaySetPwdActivity target;

    /**
     * These three views received click listeners and are kept so unbind can remove those
     * listeners.
     */
    private View payConfigSmsView;
    private View forgetPayPwdView;
    private View payConfigView;

    @UiThread
    public PaySetPwdActivity_ViewBinding(final PaySetPwdActivity target, View source) {
        this.target = target;

        target.payBar = Utils.findRequiredViewAsType(source, R.id.user_pay_set_tool_bar, "field 'payBar'", BaseToolBar.class);
        target.userEtPayPhone = Utils.findRequiredViewAsType(source, R.id.user_et_pay_phone, "field 'userEtPayPhone'", TextView.class);
        target.userEtPaySmsCode = Utils.findRequiredViewAsType(source, R.id.user_et_pay_sms_code, "field 'userEtPaySmsCode'", EditText.class);
        // The get-code view is found once as a plain View for the listener, then cast for the
        // field.
        View viewById = Utils.findRequiredView(source, R.id.user_tv_pay_get_sms_code, "field 'userTvPayGetSmsCode' and method 'onTvPayConfigClicked'");
        target.userTvPayGetSmsCode = Utils.castView(viewById, R.id.user_tv_pay_get_sms_code, "field 'userTvPayGetSmsCode'", TextView.class);
        payConfigSmsView = viewById;
        // DebouncingOnClickListener ignores clicks until its posted re-enable runs on the main
        // thread, so a rapid double tap sends one code request.
        viewById.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTvPayConfigClicked();
            }
        });
        target.userLlPayPhoneRoot = Utils.findRequiredViewAsType(source, R.id.user_ll_pay_phone_root, "field 'userLlPayPhoneRoot'", LinearLayout.class);
        target.userEtPayPwd = Utils.findRequiredViewAsType(source, R.id.user_et_pay_pwd, "field 'userEtPayPwd'", EditText.class);
        target.userEtConfigPwd = Utils.findRequiredViewAsType(source, R.id.user_et_config_pwd, "field 'userEtConfigPwd'", EditText.class);
        target.userLlPayPwdRoot = Utils.findRequiredViewAsType(source, R.id.user_ll_pay_pwd_root, "field 'userLlPayPwdRoot'", LinearLayout.class);
        target.userEtOldPwd = Utils.findRequiredViewAsType(source, R.id.user_et_old_pwd, "field 'userEtOldPwd'", EditText.class);
        target.userEtNewPwd = Utils.findRequiredViewAsType(source, R.id.user_et_new_pwd, "field 'userEtNewPwd'", EditText.class);
        target.userEtResetConfigPwd = Utils.findRequiredViewAsType(source, R.id.user_et_reset_config_pwd, "field 'userEtResetConfigPwd'", EditText.class);
        // The forget text is bound the same way as the get-code view: one lookup serves both the
        // field and the listener.
        View forget = Utils.findRequiredView(source, R.id.user_tv_pay_forget_text, "field 'userTvPayForgetText' and method 'onForgetPayPwdClicked'");
        target.userTvPayForgetText = Utils.castView(forget, R.id.user_tv_pay_forget_text, "field 'userTvPayForgetText'", TextView.class);
        forgetPayPwdView = forget;
        forget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onForgetPayPwdClicked();
            }
        });
        target.userLlPayResetRoot = Utils.findRequiredViewAsType(source, R.id.user_ll_pay_reset_root, "field 'userLlPayResetRoot'", LinearLayout.class);
        // The main action button; its handler branches on the activity's step and mode.
        View config = Utils.findRequiredView(source, R.id.user_tv_pay_config, "field 'userTvPayConfig' and method 'onSetPayPwdClicked'");
        target.userTvPayConfig = Utils.castView(config, R.id.user_tv_pay_config, "field 'userTvPayConfig'", TextView.class);
        payConfigView = config;
        config.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSetPayPwdClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PaySetPwdActivity target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After the fields are nulled, the activity's null checks, such as those in the countdown
        // timer, see that the views are gone.
        target.payBar = null;
        target.userEtPayPhone = null;
        target.userEtPaySmsCode = null;
        target.userTvPayGetSmsCode = null;
        target.userLlPayPhoneRoot = null;
        target.userEtPayPwd = null;
        target.userEtConfigPwd = null;
        target.userLlPayPwdRoot = null;
        target.userEtOldPwd = null;
        target.userEtNewPwd = null;
        target.userEtResetConfigPwd = null;
        target.userTvPayForgetText = null;
        target.userLlPayResetRoot = null;
        target.userTvPayConfig = null;

        // Removing the listeners drops their references to the activity.
        payConfigSmsView.setOnClickListener(null);
        payConfigSmsView = null;
        forgetPayPwdView.setOnClickListener(null);
        forgetPayPwdView = null;
        payConfigView.setOnClickListener(null);
        payConfigView = null;
    }
}
