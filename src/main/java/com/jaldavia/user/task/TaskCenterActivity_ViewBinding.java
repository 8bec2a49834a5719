/*
 * Assigns the activity's toolbar, indicator and pager fields from the inflated layout and nulls
 * them on unbind. No click listeners are installed, so unbind only clears the target and the
 * fields.
 */
package com.jaldavia.user.task;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.user.R;

public class TaskCenterActivity_ViewBinding implements Unbinder {
    private TaskCenterActivity target;

    @UiThread
    public TaskCenterActivity_ViewBinding(TaskCenterActivity target, View source) {
        this.target = target;


        // Throws when a view is missing or has another type, naming the field in the message.
        target.userBtbTaskToolbar = Utils.findRequiredViewAsType(source, R.id.user_btb_task_toolbar, "field 'userBtbTaskToolbar'", BaseToolBar.class);
        target.userMiTaskIndicator = Utils.findRequiredViewAsType(source, R.id.user_mi_task_indicator, "field 'userMiTaskIndicator'", MagicIndicator.class);
        target.userVpTaskPager = Utils.findRequiredViewAsType(source, R.id.user_vp_task_pager, "field 'userVpTaskPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TaskCenterActivity target = this.target;
        // A second unbind fails here because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userBtbTaskToolbar = null;
        target.userMiTaskIndicator = null;
        target.userVpTaskPager = null;

    }
}
