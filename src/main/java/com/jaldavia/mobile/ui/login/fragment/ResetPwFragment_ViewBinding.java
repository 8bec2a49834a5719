/*
 * Connects the reset-password fragment's view fields to the views of its inflated layout. The
 * constructor is called once with the fragment and its root view, and fills each field by resource
 * id. unbind is called after the view is gone; it clears the fields and may run only once per
 * binding.
 */
package com.jaldavia.mobile.ui.login.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.app.R;

public class ResetPwFragment_ViewBinding implements Unbinder {
    /**
     * Kept only until unbind. A null value marks the bindings as cleared, so a second unbind call
     * is detected.
     */
    private ResetPwFragment target;

    @UiThread
    public ResetPwFragment_ViewBinding(ResetPwFragment target, View source) {
        this.target = target;

        // Each lookup finds the view by id under source and casts it to the given class. The
        // quoted field name goes into the error ButterKnife raises when the view is missing or of
        // another type.
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source,R.id.et_phone,"field 'etPhone'",EditText.class);
        target.etAuthCode = Utils.findRequiredViewAsType(source,R.id.et_auth_code,"field 'etAuthCode'",EditText.class);
        target.etPw = Utils.findRequiredViewAsType(source,R.id.et_pw,"field 'etPw'",EditText.class);
        target.etRepeatPw = Utils.findRequiredViewAsType(source,R.id.et_repeat_pw,"field 'etRepeatPw'",EditText.class);
        target.tvGetCode = Utils.findRequiredViewAsType(source,R.id.tv_get_code,"field 'tvGetCode'",TextView.class);
        target.ivPwIsShow = Utils.findRequiredViewAsType(source,R.id.iv_pw_is_show,"field 'ivPwIsShow'",ImageView.class);
        target.ivPwIsShowRepeat = Utils.findRequiredViewAsType(source,R.id.iv_pw_is_show_repeat,"field 'ivPwIsShowRepeat'",ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is nulled before the views are cleared, so
        // any later unbind call fails at the null check.
        ResetPwFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each view field stops the fragment from holding on to views of a layout that has
        // been torn down.
        target.tvConfirm = null;
        target.etPhone = null;
        target.etAuthCode = null;
        target.etPw = null;
        target.etRepeatPw = null;
        target.tvGetCode = null;
        target.ivPwIsShow = null;
        target.ivPwIsShowRepeat = null;
    }
}
