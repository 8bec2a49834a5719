/*
 * Connects each view field of PayForgetActivity to its view in the given root, and routes the five
 * clickable views to the activity's click methods. The constructor fills every field once. unbind
 * nulls the fields and removes the listeners. ButterKnife's findRequired and cast helpers throw if
 * a view id is missing from the layout or has the wrong type, so layout changes must keep these
 * ids and types.
 */
package com.jaldavia.mobile.ui.me.setting.pay.forget;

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

public class PayForgetActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which uses null to detect a second call.
     */
    private PayForgetActivity target;

    /**
     * These clickable views are kept only so unbind can detach their listeners.
     */
    private View getSmsCodeView;
    private View authConfigView;
    private View getSmcCodeView;
    private View setConfigView;
    private View bindConfigView;

    @UiThread
    public PayForgetActivity_ViewBinding(final PayForgetActivity target, View source) {
        this.target = target;

        View view;
        target.userPayForgetBar = Utils.findRequiredViewAsType(source, R.id.user_pay_forget_bar, "field 'userPayForgetBar'", BaseToolBar.class);
        target.userEtPayPhone = Utils.findRequiredViewAsType(source, R.id.user_et_pay_phone, "field 'userEtPayPhone'", TextView.class);
        target.userEtPaySmsCode = Utils.findRequiredViewAsType(source, R.id.user_et_pay_sms_code, "field 'userEtPaySmsCode'", EditText.class);
        // Clickable views are looked up untyped first so the raw View can be stored, and then cast
        // into the typed field.
        view = Utils.findRequiredView(source, R.id.user_tv_pay_get_sms_code, "field 'userTvPayGetSmsCode' and method 'onUserEtPaySmsCodeClicked'");
        target.userTvPayGetSmsCode = Utils.castView(view, R.id.user_tv_pay_get_sms_code, "field 'userTvPayGetSmsCode'", TextView.class);
        getSmsCodeView = view;
        // DebouncingOnClickListener ignores a rapid repeat click, so a double tap cannot fire two
        // SMS requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserEtPaySmsCodeClicked();
            }
        });
        target.userLlPayPhoneRoot = Utils.findRequiredViewAsType(source, R.id.user_ll_pay_phone_root, "field 'userLlPayPhoneRoot'", LinearLayout.class);
        target.userEtPayPwd = Utils.findRequiredViewAsType(source, R.id.user_et_pay_pwd, "field 'userEtPayPwd'", EditText.class);
        target.userEtConfigPwd = Utils.findRequiredViewAsType(source, R.id.user_et_config_pwd, "field 'userEtConfigPwd'", EditText.class);
        target.userLlPayPwdRoot = Utils.findRequiredViewAsType(source, R.id.user_ll_pay_pwd_root, "field 'userLlPayPwdRoot'", LinearLayout.class);
        target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
        target.etRealCardType = Utils.findRequiredViewAsType(source, R.id.et_real_card_type, "field 'etRealCardType'", TextView.class);
        target.etRealIDCardNum = Utils.findRequiredViewAsType(source, R.id.et_real_IDCard_Num, "field 'etRealIDCardNum'", EditText.class);
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", TextView.class);
        target.etSmcCode = Utils.findRequiredViewAsType(source, R.id.et_smc_code, "field 'etSmcCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_smc_code, "field 'tvGetSmcCode' and method 'onTvGetSmcCodeClicked'");
        target.tvGetSmcCode = Utils.castView(view, R.id.tv_get_smc_code, "field 'tvGetSmcCode'", TextView.class);
        getSmcCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvGetSmcCodeClicked();
            }
        });
        target.userLlBindRoot = Utils.findRequiredViewAsType(source, R.id.user_ll_bind_root, "field 'userLlBindRoot'", LinearLayout.class);
        // The auth, set and bind buttons follow the same pattern: cast into the field, store the
        // raw view, attach a debounced handler.
        view = Utils.findRequiredView(source, R.id.user_tv_pay_auth_config, "field 'userAuthConfig' and method 'onUserTvPayAuthClicked'");
        target.userAuthConfig = Utils.castView(view, R.id.user_tv_pay_auth_config, "field 'userAuthConfig'", TextView.class);
        authConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserTvPayAuthClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_tv_pay_set_config, "field 'userSetConfig' and method 'onUserTvPaySetClicked'");
        target.userSetConfig = Utils.castView(view, R.id.user_tv_pay_set_config, "field 'userSetConfig'", TextView.class);
        setConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserTvPaySetClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_tv_pay_bind_config, "field 'userBindConfig' and method 'onUserTvPayBindClicked'");
        target.userBindConfig = Utils.castView(view, R.id.user_tv_pay_bind_config, "field 'userBindConfig'", TextView.class);
        bindConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserTvPayBindClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayForgetActivity target = this.target;
        // A second unbind throws, because target was already cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views. The countdown in the activity checks two of these
        // fields for null before using them.
        target.userPayForgetBar = null;
        target.userEtPayPhone = null;
        target.userEtPaySmsCode = null;
        target.userTvPayGetSmsCode = null;
        target.userLlPayPhoneRoot = null;
        target.userEtPayPwd = null;
        target.userEtConfigPwd = null;
        target.userLlPayPwdRoot = null;
        target.etRealName = null;
        target.etRealCardType = null;
        target.etRealIDCardNum = null;
        target.etPhoneNumber = null;
        target.etSmcCode = null;
        target.tvGetSmcCode = null;
        target.userLlBindRoot = null;
        target.userAuthConfig = null;
        target.userSetConfig = null;
        target.userBindConfig = null;

        // Listeners are removed through the saved raw views, because the typed fields have just
        // been nulled.
        getSmsCodeView.setOnClickListener(null);
        getSmsCodeView = null;
        getSmcCodeView.setOnClickListener(null);
        getSmcCodeView = null;
        authConfigView.setOnClickListener(null);
        authConfigView = null;
        setConfigView.setOnClickListener(null);
        setConfigView = null;
        bindConfigView.setOnClickListener(null);
        bindConfigView = null;
    }
}
