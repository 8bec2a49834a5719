/*
 * Binds the recovery fragment's five view fields to the inflated layout and routes clicks on Next
 * and get-code to its handlers through DebouncingOnClickListener. unbind undoes this: it nulls the
 * fields, detaches both listeners and throws if called a second time.
 */
package com.jaldavia.user.login.forget;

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

public class ForgetPasswordFragment_ViewBinding implements Unbinder {

    /**
     * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private ForgetPasswordFragment target;
    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View nextView;
    private View codeView;

    @UiThread
    public ForgetPasswordFragment_ViewBinding(ForgetPasswordFragment fragment, View source) {
        this.target = fragment;

        // findRequiredView throws if the id is missing from source. The description names the
        // field and the method so the error message points at them.
        View nextView = Utils.findRequiredView(source, R.id.user_new_login_iv_next, "field 'mUserNewLoginIvNext' and method 'onUserNewLoginIvNextClick'");
        fragment.mUserNewLoginIvNext = Utils.castView(nextView, R.id.user_new_login_iv_next, "field 'mUserNewLoginIvNext'", ImageView.class);
        this.nextView = nextView;
        // The debouncing listener filters rapid repeat clicks before forwarding to the fragment's
        // handler.
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onUserNewLoginIvNextClick();
            }
        });

        View codeView = Utils.findRequiredView(source, R.id.user_new_login_tv_get_verify_code, "field 'mUserNewLoginTvGetVerifyCode' and method 'onUserNewLoginTvGetVerifyCodeClick'");
        fragment.mUserNewLoginTvGetVerifyCode = Utils.castView(codeView, R.id.user_new_login_tv_get_verify_code, "field 'mUserNewLoginTvGetVerifyCode'", TextView.class);
        this.codeView = codeView;
        codeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onUserNewLoginTvGetVerifyCodeClick();
            }
        });

        // These three views have no click handler, so they are only looked up and type-checked.
        fragment.mUserNewLoginEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.user_new_login_et_verify_code, "field 'mUserNewLoginEtVerifyCode'", EditText.class);
        fragment.mUserNewLoginEtPhone = Utils.findRequiredViewAsType(source, R.id.user_new_login_et_phone, "field 'mUserNewLoginEtPhone'", EditText.class);
        fragment.mUserNewLoginTvCountryCode = Utils.findRequiredViewAsType(source, R.id.user_new_login_tv_country_code, "field 'mUserNewLoginTvCountryCode'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPasswordFragment fragment = this.target;
        // Calling unbind a second time is an error rather than a no-op.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        fragment.mUserNewLoginIvNext = null;
        fragment.mUserNewLoginTvGetVerifyCode = null;
        fragment.mUserNewLoginEtVerifyCode = null;
        fragment.mUserNewLoginEtPhone = null;
        fragment.mUserNewLoginTvCountryCode = null;

        // Removing the listeners stops the views from calling into the fragment after unbinding.
        this.nextView.setOnClickListener(null);
        this.nextView = null;
        this.codeView.setOnClickListener(null);
        this.codeView = null;
    }

}
