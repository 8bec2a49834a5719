/*
 * Links the toolbar field and twelve TextView fields of ApplicationDiagnoseActivity to views in
 * its layout by id, and clears them again in unbind. No listeners are set here, because the
 * activity wires its own clicks in initListeners, so unbind only nulls fields. Like the About
 * binding, it can be unbound only once.
 */
package com.jaldavia.mobile.ui.me.setting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.app.R;
import com.jaldavia.ui.BaseToolBar;

public class ApplicationDiagnoseActivity_ViewBinding implements Unbinder {
    private ApplicationDiagnoseActivity target;

    @UiThread
    public ApplicationDiagnoseActivity_ViewBinding(ApplicationDiagnoseActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the inflated layout or is not of the stated
        // class, so a layout that drops one of these views fails at bind time and not at first
        // use.
        target.appToolBar = Utils.findRequiredViewAsType(source, R.id.app_tool_bar, "field 'appToolBar'", BaseToolBar.class);
        target.tvCopyDiagnoseInfo = Utils.findRequiredViewAsType(source, R.id.tv_copy_diagnose_info, "field 'tvCopyDiagnoseInfo'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
        target.tvApplicationName = Utils.findRequiredViewAsType(source, R.id.tv_application_name, "field 'tvApplicationName'", TextView.class);
        target.tvApplicationCode = Utils.findRequiredViewAsType(source, R.id.tv_application_code, "field 'tvApplicationCode'", TextView.class);
        target.tvBuildCode = Utils.findRequiredViewAsType(source, R.id.tv_build_code, "field 'tvBuildCode'", TextView.class);
        target.tvDeviceCode = Utils.findRequiredViewAsType(source, R.id.tv_device_code, "field 'tvDeviceCode'", TextView.class);
        target.tvSystemVersion = Utils.findRequiredViewAsType(source, R.id.tv_system_version, "field 'tvSystemVersion'", TextView.class);
        target.tvUUId = Utils.findRequiredViewAsType(source, R.id.tv_uuid, "field 'tvUUId'", TextView.class);
        target.tvOperator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tvOperator'", TextView.class);
        target.tvNetwork = Utils.findRequiredViewAsType(source, R.id.tv_network, "field 'tvNetwork'", TextView.class);
        target.tvNetworkType = Utils.findRequiredViewAsType(source, R.id.tv_network_type, "field 'tvNetworkType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is taken into a local and the field is cleared before anything else, so a
        // second unbind call finds null and throws IllegalStateException.
        ApplicationDiagnoseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so activity code that touches them after
        // unbind gets a NullPointerException.
        target.appToolBar = null;
        target.tvCopyDiagnoseInfo = null;
        target.tvTime = null;
        target.tvUserId = null;
        target.tvApplicationName = null;
        target.tvApplicationCode = null;
        target.tvBuildCode = null;
        target.tvDeviceCode = null;
        target.tvSystemVersion = null;
        target.tvUUId = null;
        target.tvOperator = null;
        target.tvNetwork = null;
        target.tvNetworkType = null;
    }
}
