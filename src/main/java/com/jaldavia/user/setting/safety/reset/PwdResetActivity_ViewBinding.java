/*
 * Looks up the activity's tool bar and container by id and assigns them to its fields. unbind
 * clears those fields again. Each lookup goes through findRequiredViewAsType, which throws if the
 * id is missing or the view has another type.
 */
package com.jaldavia.user.setting.safety.reset;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.user.R;

public class PwdResetActivity_ViewBinding implements Unbinder {
    private PwdResetActivity target;

    @UiThread
    public PwdResetActivity_ViewBinding(PwdResetActivity target, View source) {
        this.target = target;

        target.userResetToolBar = Utils.findRequiredViewAsType(source, R.id.user_reset_tool_bar, "field 'userResetToolBar'", BaseToolBar.class);
        target.userResetFlLayout = Utils.findRequiredViewAsType(source, R.id.user_reset_fl_layout, "field 'userResetFlLayout'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PwdResetActivity target = this.target;
        // A second unbind throws here because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null ;

        target.userResetToolBar = null;
        target.userResetFlLayout = null;
    }
}
