/*
 * Connects BinderAlipayActivity's annotated fields to the views in its layout.
 * ButterKnife.bind(this) in onCreate constructs this class with the activity and its window's
 * decor view, and returns this object as the Unbinder. The constructor must run before any bound
 * field is used, and unbind in onDestroy reverses every assignment.
 */
package com.jaldavia.mobile.ui.me.withdraw.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.app.R;
import com.jaldavia.ui.BaseToolBar;
import com.qualerix.library_ui.widget.DrawableTextView;

/**
 * @instruction 绑定支付宝布局
 */
public class BinderAlipayActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    private BinderAlipayActivity target;

    @UiThread
    public BinderAlipayActivity_ViewBinding(BinderAlipayActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given type; the quoted field text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
        target.etAlipayNum = Utils.findRequiredViewAsType(source, R.id.et_alipay_num, "field 'etAlipayNum'", EditText.class);
        target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
        target.etSmcCode = Utils.findRequiredViewAsType(source, R.id.et_smc_code, "field 'etSmcCode'", EditText.class);
        target.etIdCardCode = Utils.findRequiredViewAsType(source, R.id.et_real_id_card, "field 'etIdCardCode'", EditText.class);
        target.etAlipayName = Utils.findRequiredViewAsType(source, R.id.et_alipay_name, "field 'etAlipayName'", EditText.class);


        target.tvGetSmcCode = Utils.findRequiredViewAsType(source, R.id.tv_get_smc_code, "field 'tvGetSmcCode'", TextView.class);
        target.btnBinder = Utils.findRequiredViewAsType(source, R.id.btn_binder, "field 'btnBinder'", DrawableTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local and clears the field first, so a repeat call throws
        // IllegalStateException instead of touching the activity again.
        BinderAlipayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views; any use of them after
        // onDestroy then sees null.
        target.toolbar = null;
        target.etAlipayNum = null;
        target.etRealName = null;
        target.etPhoneNumber = null;
        target.etSmcCode = null;
        target.etIdCardCode = null;
        target.etAlipayName = null;

        target.tvGetSmcCode = null;
        target.btnBinder = null;
    }
}
