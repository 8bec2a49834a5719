/*
 * Connects IdLoginFragment to its layout. The constructor finds each required view in source,
 * casts it into the fragment's field, and attaches click listeners that call the fragment's
 * handlers. unbind later undoes all of this. The three clickable views are also kept in this
 * object's own fields, because unbind needs them to detach listeners after the fragment's
 * references are nulled. Each handler is wrapped in a DebouncingOnClickListener, so rapid repeated
 * taps don't each trigger it.
 */
package com.jaldavia.user.login.id;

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

public class IdLoginFragment_ViewBinding implements Unbinder {
    private IdLoginFragment target;

    private View tvLoginView;
    private View ivHiddenView;
    private View tvForgetView;

    @UiThread
    public IdLoginFragment_ViewBinding(final IdLoginFragment target, View source) {
        this.target = target;

        target.mUserNewLoginEtId = Utils.findRequiredViewAsType(source, R.id.user_new_login_et_id, "field 'mUserNewLoginEtId'", EditText.class);
        target.mUserNewLoginEtPassword = Utils.findRequiredViewAsType(source, R.id.user_new_login_et_password, "field 'mUserNewLoginEtPassword'", EditText.class);
        // The description names both the field and the method, so a failed lookup reports which
        // binding needed the view.
        View view = Utils.findRequiredView(source, R.id.user_new_login_tv_login, "field 'mUserNewLoginTvLogin' and method 'onUserNewLoginTvLoginClick'");
        target.mUserNewLoginTvLogin = Utils.castView(view, R.id.user_new_login_tv_login, "field 'mUserNewLoginTvLogin'", TextView.class);
        tvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserNewLoginTvLoginClick();
            }
        });
        // The icon's own view is passed to the handler, which sets its selected state.
        view = Utils.findRequiredView(source, R.id.user_new_login_iv_hidden, "field 'mUserNewLoginIvHidden' and method 'onUserNewLoginIvHiddenClick'");
        target.mUserNewLoginIvHidden = Utils.castView(view, R.id.user_new_login_iv_hidden, "field 'mUserNewLoginIvHidden'", ImageView.class);
        ivHiddenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserNewLoginIvHiddenClick(v);
            }
        });
        // The forgot link has no field in the fragment; only its click handler is bound, but the
        // view is still kept here so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.user_new_login_tv_forget, "method 'onUserNewLoginTvForgetClick'");
        tvForgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserNewLoginTvForgetClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        IdLoginFragment target = this.target;
        // A second call fails here, because target is set to null just below on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserNewLoginEtId = null;
        target.mUserNewLoginEtPassword = null;
        target.mUserNewLoginTvLogin = null;
        target.mUserNewLoginIvHidden = null;

        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
        ivHiddenView.setOnClickListener(null);
        ivHiddenView = null;
        tvForgetView.setOnClickListener(null);
        tvForgetView = null;
    }
}
