/*
 * Connects an AccountDialog to its views. The constructor looks up the list and the submit text by
 * id, stores them in the dialog's fields, and attaches debounced click listeners on submit and
 * close that call the dialog's handlers. unbind reverses all of this and may run only once.
 */
package com.jaldavia.user.login.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.user.R;

public class AccountDialog_ViewBinding implements Unbinder {
    private AccountDialog target;

    private View closeView;

    private View submitView;

    @UiThread
    public AccountDialog_ViewBinding(AccountDialog target, View source) {
        this.target = target;

        View view;
        target.mUserNewLoginDialogRvAccount = Utils.findRequiredViewAsType(source, R.id.user_new_login_dialog_rv_account, "field 'mUserNewLoginDialogRvAccount'", RecyclerView.class);
        // One lookup serves both the mTvAccount field and the submit click handler. The view is
        // kept in submitView so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.user_new_login_dialog_account_tv_submit, "field 'mTvAccount' and method 'onUserNewLoginDialogAccountTvSubmitClick'");
        target.mTvAccount = Utils.castView(view, R.id.user_new_login_dialog_account_tv_submit, "field 'mTvAccount'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserNewLoginDialogAccountTvSubmitClick();
            }
        });
        // The close button has no field in the dialog, so closeView is the only reference to it.
        view = Utils.findRequiredView(source, R.id.user_new_login_dialog_iv_close, "method 'onUserNewLoginDialogIvCloseClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserNewLoginDialogIvCloseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountDialog target = this.target;
        // A second unbind call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserNewLoginDialogRvAccount = null;
        target.mTvAccount = null;

        submitView.setOnClickListener(null);
        submitView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
