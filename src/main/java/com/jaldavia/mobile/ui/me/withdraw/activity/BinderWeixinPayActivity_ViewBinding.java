/*
 * Binds a BinderWeixinPayActivity to the views of its layout, then releases them. The constructor
 * finds each view by resource id under the given root view and stores it in the matching field of
 * the target. unbind nulls those fields and the stored target, so it can succeed only once after
 * construction.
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

public class BinderWeixinPayActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, where it doubles as the flag that bindings are still live.
     */
    private BinderWeixinPayActivity target;

    @UiThread
    public BinderWeixinPayActivity_ViewBinding(BinderWeixinPayActivity target, View view) {
        this.target = target;

        // Throws if the id is missing under the root view or the view is not of the given class.
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
        target.etPhoneNumber = Utils.findRequiredViewAsType(view, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
        target.etSmcCode = Utils.findRequiredViewAsType(view, R.id.et_smc_code, "field 'etSmcCode'", EditText.class);
        target.tvGetSmcCode = Utils.findRequiredViewAsType(view, R.id.tv_get_smc_code, "field 'tvGetSmcCode'", TextView.class);
        target.etRealName = Utils.findRequiredViewAsType(view, R.id.et_real_name, "field 'etRealName'", EditText.class);
        target.etRealIDCardNum = Utils.findRequiredViewAsType(view, R.id.et_real_IDCard_Num, "field 'etRealIDCardNum'", EditText.class);
        target.btnBinder = Utils.findRequiredViewAsType(view, R.id.btn_binder, "field 'btnBinder'", DrawableTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BinderWeixinPayActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.etPhoneNumber = null;
        target.etSmcCode = null;
        target.tvGetSmcCode = null;
        target.etRealName = null;
        target.etRealIDCardNum = null;
        target.btnBinder = null;
    }
}
