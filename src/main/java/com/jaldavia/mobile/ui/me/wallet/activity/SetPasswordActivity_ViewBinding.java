/*
 * Binds the views of the password-setting layout to fields of a SetPasswordActivity, and later
 * clears them. The constructor looks up each view by resource id under the given root and assigns
 * it to its field. unbind nulls the same fields and the held target. The two must run in that
 * order, each once, because a second unbind throws when it finds the target already gone.
 */
package com.jaldavia.mobile.ui.me.wallet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.app.R;
import com.jaldavia.ui.BaseToolBar;
import com.google.android.material.textfield.TextInputLayout;

public class SetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields were filled. It becomes null after unbind, which is how a repeated
     * unbind is detected.
     */
    private SetPasswordActivity target;

    @UiThread
    public SetPasswordActivity_ViewBinding(SetPasswordActivity setPasswordActivity, View view) {
        this.target = setPasswordActivity;
        // Each lookup is required. If the id is missing, or the view is not of the given class,
        // ButterKnife throws and uses the quoted string to name the field in the message.
        setPasswordActivity.tvCurrentPwTitle = Utils.findRequiredViewAsType(view, R.id.tv_current_pw_title, "field 'tvCurrentPwTitle'", TextView.class);
        setPasswordActivity.mToolBar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolBar'", BaseToolBar.class);
        setPasswordActivity.forget = Utils.findRequiredViewAsType(view, R.id.forget, "field 'forget'", TextView.class);
        // pwContent takes the TextInputLayout with id oldPassword, while the oldPassword field
        // takes the EditText with the separate id oldPw.
        setPasswordActivity.pwContent = Utils.findRequiredViewAsType(view, R.id.oldPassword, "field 'pwContent'", TextInputLayout.class);
        setPasswordActivity.oldPassword = Utils.findRequiredViewAsType(view, R.id.oldPw, "field 'oldPassword'", EditText.class);
        setPasswordActivity.newPassword = Utils.findRequiredViewAsType(view, R.id.newPw, "field 'newPassword'", EditText.class);
        setPasswordActivity.confirmPassword = Utils.findRequiredViewAsType(view, R.id.confirmNewPw, "field 'confirmPassword'", EditText.class);
        setPasswordActivity.btnSave = Utils.findRequiredViewAsType(view, R.id.btnSave, "field 'btnSave'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetPasswordActivity setPasswordActivity = this.target;
        if (setPasswordActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped before the fields, so this binding stops holding the
        // activity, and the null check above depends on this step.
        this.target = null;
        setPasswordActivity.tvCurrentPwTitle = null;
        setPasswordActivity.mToolBar = null;
        setPasswordActivity.forget = null;
        setPasswordActivity.pwContent = null;
        setPasswordActivity.oldPassword = null;
        setPasswordActivity.newPassword = null;
        setPasswordActivity.confirmPassword = null;
        setPasswordActivity.btnSave = null;
    }
}
