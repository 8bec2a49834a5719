/*
 * ButterKnife binding for RoomCharmDialog. It finds the charm switch and the clear button in the
 * source view, assigns both to the dialog's fields and sends clear-button clicks to
 * onBtnClearClick. unbind clears the fields and the listener, and a second call throws.
 */
package com.jaldavia.room.charm;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.room.R;
import com.netease.nim.uikit.common.ui.widget.SwitchButton;

public class RoomCharmDialog_ViewBinding implements Unbinder {
    private RoomCharmDialog target;
    private View clearCharmView;

    @UiThread
    public RoomCharmDialog_ViewBinding(final RoomCharmDialog target, View source) {
        this.target = target;
        // Throws if the switch id is missing from the layout or is not a SwitchButton.
        target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.room_charm_switch, "field 'btnSwitch'", SwitchButton.class);
        View view;
        // One lookup serves both the field and the click handler; castView then checks that the
        // view is an AppCompatTextView.
        view = Utils.findRequiredView(source, R.id.btn_clear_charm, "field 'btnClearCharm' and method 'onBtnClearClick'");
        target.btnClearCharm = Utils.castView(view, R.id.btn_clear_charm, "field 'btnClearCharm'", AppCompatTextView.class);
        this.clearCharmView = view;
        // Debouncing drops a quick repeated click, so one tap opens only one confirm dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClearClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomCharmDialog target = this.target;
        if (target == null) {
            // Reached when unbind is called after the bindings were already cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.btnSwitch = null;
        target.btnClearCharm = null;
        // Removing the listener stops the button from keeping a reference to the dialog.
        this.clearCharmView.setOnClickListener(null);
        this.clearCharmView = null;
    }
}
