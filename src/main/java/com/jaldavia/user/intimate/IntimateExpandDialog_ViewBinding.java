/*
 * Binds the two text views of IntimateExpandDialog and sends clicks on the confirm and cancel
 * views to its handlers. unbind clears the fields and listeners and may run once only.
 */
package com.jaldavia.user.intimate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.user.R;

public class IntimateExpandDialog_ViewBinding implements Unbinder {
    private IntimateExpandDialog target;

    private View viewExpandCancel;
    private View viewExpandConfig;

    @UiThread
    public IntimateExpandDialog_ViewBinding(final IntimateExpandDialog target, View source) {
        this.target = target;

        View view;
        target.userTvExpandContent = Utils.findRequiredViewAsType(source, R.id.user_tv_expand_content, "field 'userTvExpandContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_tv_expand_config, "field 'userTvExpandConfig' and method 'onUserBtnExpandConfigClicked'");
        target.userTvExpandConfig = Utils.castView(view, R.id.user_tv_expand_config, "field 'userTvExpandConfig'", TextView.class);
        viewExpandConfig = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserBtnExpandConfigClicked();
            }
        });
        // The cancel view has no field on the dialog, so the description names only the method,
        // and the view is kept only in viewExpandCancel for the later listener removal.
        view = Utils.findRequiredView(source, R.id.user_tv_expand_cancel, "method 'onUserBtnExpandCancelClicked'");
        viewExpandCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserBtnExpandCancelClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IntimateExpandDialog target = this.target;
        // A second unbind call throws here because the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userTvExpandContent = null;
        target.userTvExpandConfig = null;

        // Listeners are removed through the stored views because the dialog fields were nulled
        // just above, and the cancel view never had a dialog field.
        viewExpandConfig.setOnClickListener(null);
        viewExpandConfig = null;
        viewExpandCancel.setOnClickListener(null);
        viewExpandCancel = null;
    }
}
