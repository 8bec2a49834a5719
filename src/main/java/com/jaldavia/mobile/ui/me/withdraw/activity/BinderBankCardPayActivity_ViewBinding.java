/*
 * Connects BinderBankCardPayActivity's annotated fields to views in its layout.
 * ButterKnife.bind(this) in onCreate constructs this class with the activity and its window's
 * decor view, and the returned Unbinder is this object. Construction assigns all ten fields before
 * any listener is attached. unbind, called from onDestroy, clears the same ten fields and refuses
 * a second call.
 */
package com.jaldavia.mobile.ui.me.withdraw.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.app.R;
import com.jaldavia.ui.BaseToolBar;
import com.qualerix.library_ui.widget.DrawableTextView;

/**
 * @instruction 绑定银行卡布局
 */
public class BinderBankCardPayActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    private BinderBankCardPayActivity target;

    @UiThread
    public BinderBankCardPayActivity_ViewBinding(BinderBankCardPayActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type; the quoted field text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
        target.etSmcCode = Utils.findRequiredViewAsType(source, R.id.et_smc_code, "field 'etSmcCode'", EditText.class);
        target.tvGetSmcCode = Utils.findRequiredViewAsType(source, R.id.tv_get_smc_code, "field 'tvGetSmcCode'", TextView.class);
        target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
        target.etRealIDCardNum = Utils.findRequiredViewAsType(source, R.id.et_real_IDCard_Num, "field 'etRealIDCardNum'", EditText.class);
        target.btnBinder = Utils.findRequiredViewAsType(source, R.id.btn_binder, "field 'btnBinder'", DrawableTextView.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        target.rlCheckBankName = Utils.findRequiredViewAsType(source, R.id.rl_check_bank_name, "field 'rlCheckBankName'", RelativeLayout.class);
        target.etBankCardNum = Utils.findRequiredViewAsType(source, R.id.et_bank_card_num, "field 'etBankCardNum'", EditText.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local and clears the field first, so a repeat call throws
        // IllegalStateException instead of touching the activity again.
        BinderBankCardPayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views, including the bank row
        // and card-number field; any use of them after onDestroy then sees null.
        target.toolbar = null;
        target.etPhoneNumber = null;
        target.etSmcCode = null;
        target.tvGetSmcCode = null;
        target.etRealName = null;
        target.etRealIDCardNum = null;
        target.btnBinder = null;

        target.tvBankName = null;
        target.rlCheckBankName = null;
        target.etBankCardNum = null;
    }
}
