/*
 * Wires PrivateDialog to its layout. It fills the two agreement TextViews and routes clicks on the
 * cancel and OK buttons to the dialog's handlers. On unbind it detaches those listeners and clears
 * every reference it set.
 */
package com.jaldavia.user.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.user.R;

public class PrivateDialog_ViewBinding implements Unbinder {

    private PrivateDialog target;

    /**
     * The button views are kept so that unbind can remove their click listeners later.
     */
    private View cancelView;
    private View okView;

    @UiThread
    public PrivateDialog_ViewBinding(PrivateDialog target, View source) {
        this.target = target;

        target.userTvAgreement1 = Utils.findRequiredViewAsType(source, R.id.user_tv_agreement1, "field 'userTvAgreement1'", TextView.class);
        target.userTvAgreement2 = Utils.findRequiredViewAsType(source, R.id.user_tv_agreement2, "field 'userTvAgreement2'", TextView.class);

        cancelView = Utils.findRequiredView(source, R.id.user_btn_agreement_cancel, "method 'onUserBtnAgreementCancelClicked'");
        // DebouncingOnClickListener ignores further clicks that come in quick succession, so a
        // double tap does not run the handler twice.
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onUserBtnAgreementCancelClicked();
            }
        });

        okView = Utils.findRequiredView(source, R.id.user_btn_agreement_ok, "method 'onUserBtnAgreementOkClicked'");
        okView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onUserBtnAgreementOkClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivateDialog target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.userTvAgreement1 = null;
        target.userTvAgreement2 = null;

        // Removing the listeners stops the buttons from holding the anonymous listeners, which
        // capture target.
        cancelView.setOnClickListener(null);
        cancelView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
