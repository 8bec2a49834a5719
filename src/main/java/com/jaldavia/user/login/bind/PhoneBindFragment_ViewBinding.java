/*
 * Connects a PhoneBindFragment to its five views by id. Next and get-code also receive debounced
 * click listeners that call the fragment's handlers, while the two edit fields and the
 * country-code label are only stored. unbind clears all five fields and both listeners, and it
 * throws if called a second time.
 */
package com.jaldavia.user.login.bind;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.user.R;

public class PhoneBindFragment_ViewBinding implements Unbinder {
    private PhoneBindFragment target;

    private View nextView;

    private View getVerifyCodeView;

    @UiThread
    public PhoneBindFragment_ViewBinding(PhoneBindFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails if the id is missing from the layout, and a cast to the wrong widget
        // type fails too, so the layout and the field types must agree.
        view = Utils.findRequiredView(source, R.id.user_new_login_iv_next, "field 'mUserNewLoginIvNext' and method 'onUserNewLoginIvNextClick'");
        target.mUserNewLoginIvNext = Utils.castView(view, R.id.user_new_login_iv_next, "field 'mUserNewLoginIvNext'", ImageView.class);
        // Kept so unbind can remove the listener later; the plain fields need no such reference.
        nextView = view;
        // The debouncing listener drops further clicks until the main thread has handled the first
        // one, so one fast double tap does not call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserNewLoginIvNextClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_new_login_tv_get_verify_code, "field 'mUserNewLoginTvGetVerifyCode' and method 'onUserNewLoginTvGetVerifyCodeClick'");
        target.mUserNewLoginTvGetVerifyCode = Utils.castView(view, R.id.user_new_login_tv_get_verify_code, "field 'mUserNewLoginTvGetVerifyCode'", TextView.class);
        getVerifyCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserNewLoginTvGetVerifyCodeClick();
            }
        });
        target.mUserNewLoginEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.user_new_login_et_verify_code, "field 'mUserNewLoginEtVerifyCode'", EditText.class);
        target.mUserNewLoginEtPhone = Utils.findRequiredViewAsType(source, R.id.user_new_login_et_phone, "field 'mUserNewLoginEtPhone'", EditText.class);
        target.mUserNewLoginTvCountryCode = Utils.findRequiredViewAsType(source, R.id.user_new_login_tv_country_code, "field 'mUserNewLoginTvCountryCode'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneBindFragment target = this.target;
        // Clearing target first makes a second unbind fail fast with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserNewLoginIvNext = null;
        target.mUserNewLoginTvGetVerifyCode = null;
        target.mUserNewLoginEtVerifyCode = null;
        target.mUserNewLoginEtPhone = null;
        target.mUserNewLoginTvCountryCode = null;

        nextView.setOnClickListener(null);
        nextView = null;
        getVerifyCodeView.setOnClickListener(null);
        getVerifyCodeView = null;
    }
}
