/*
 * Wires PerfectInformationDialog's layout into its fields and handlers. The constructor resolves
 * ten views by id from source and casts them to their declared types. It gives the close icon and
 * the three item rows debounced click listeners that call the dialog's matching methods. unbind
 * runs once, nulling the dialog's fields and then detaching and dropping the four listener views;
 * a repeat call throws.
 */
package com.jaldavia.mobile.ui.me.withdraw.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.app.R;

public class PerfectInformationDialog_ViewBinding implements Unbinder {
    private PerfectInformationDialog target;

    /**
     * References to the four clicked views, held only so unbind can clear their listeners.
     */
    private View prefectCloseView;
    private View prefectPhoneView;
    private View prefectAuthView;
    private View prefectPwdView;

    @UiThread
    public PerfectInformationDialog_ViewBinding(final PerfectInformationDialog target, View source) {
        this.target = target;

        View view;
        // If any id is missing from the layout, findRequiredView throws with the field and method
        // named in the message, so the dialog fails during bind instead of running with null
        // views.
        view = Utils.findRequiredView(source, R.id.user_iv_prefect_close, "field 'userIvPrefectClose' and method 'onUserIvPrefectCloseClicked'");
        target.userIvPrefectClose = Utils.castView(view, R.id.user_iv_prefect_close, "field 'userIvPrefectClose'", ImageView.class);
        prefectCloseView = view;
        // The debouncing listener ignores repeat clicks until the main thread runs its posted
        // reset, so one tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserIvPrefectCloseClicked();
            }
        });
        // Labels that take no clicks are resolved and cast together by findRequiredViewAsType.
        target.userTvPrefectPhoneText = Utils.findRequiredViewAsType(source, R.id.user_tv_prefect_phone_text, "field 'userTvPrefectPhoneText'", TextView.class);
        target.userTvPhonePrefect = Utils.findRequiredViewAsType(source, R.id.user_tv_phone_prefect, "field 'userTvPhonePrefect'", TextView.class);
        // This row's listener fires only while the row is enabled; refreshStatus disables
        // completed rows after this binding has run.
        view = Utils.findRequiredView(source, R.id.user_rl_prefect_phone, "field 'userRlPrefectPhone' and method 'onUserRlPrefectPhoneClicked'");
        target.userRlPrefectPhone = Utils.castView(view, R.id.user_rl_prefect_phone, "field 'userRlPrefectPhone'", RelativeLayout.class);
        prefectPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserRlPrefectPhoneClicked();
            }
        });
        target.userTvPrefectAuthText = Utils.findRequiredViewAsType(source, R.id.user_tv_prefect_auth_text, "field 'userTvPrefectAuthText'", TextView.class);
        target.userTvAuthPrefect = Utils.findRequiredViewAsType(source, R.id.user_tv_auth_prefect, "field 'userTvAuthPrefect'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_rl_prefect_auth, "field 'userRlPrefectAuth' and method 'onUserRlPrefectAuthClicked'");
        target.userRlPrefectAuth = Utils.castView(view, R.id.user_rl_prefect_auth, "field 'userRlPrefectAuth'", RelativeLayout.class);
        prefectAuthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserRlPrefectAuthClicked();
            }
        });
        target.userTvPrefectPwdText = Utils.findRequiredViewAsType(source, R.id.user_tv_prefect_pwd_text, "field 'userTvPrefectPwdText'", TextView.class);
        target.userTvPwdPrefect = Utils.findRequiredViewAsType(source, R.id.user_tv_pwd_prefect, "field 'userTvPwdPrefect'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_rl_prefect_pwd, "field 'userRlPrefectPwd' and method 'onUserRlPrefectPwdClicked'");
        target.userRlPrefectPwd = Utils.castView(view, R.id.user_rl_prefect_pwd, "field 'userRlPrefectPwd'", RelativeLayout.class);
        prefectPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserRlPrefectPwdClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets target be nulled before any work begins, so a second unbind throws
        // at the check instead of repeating it.
        PerfectInformationDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, dialog code that touches these views gets null rather than views from a
        // detached layout.
        target.userIvPrefectClose = null;
        target.userTvPrefectPhoneText = null;
        target.userTvPhonePrefect = null;
        target.userRlPrefectPhone = null;
        target.userTvPrefectAuthText = null;
        target.userTvAuthPrefect = null;
        target.userRlPrefectAuth = null;
        target.userTvPrefectPwdText = null;
        target.userTvPwdPrefect = null;
        target.userRlPrefectPwd = null;

        // Removing the listeners drops the anonymous classes that capture the dialog; the view
        // references themselves are then released.
        prefectCloseView.setOnClickListener(null);
        prefectCloseView = null;
        prefectPhoneView.setOnClickListener(null);
        prefectPhoneView = null;
        prefectAuthView.setOnClickListener(null);
        prefectAuthView = null;
        prefectPwdView.setOnClickListener(null);
        prefectPwdView = null;
    }
}
