/*
 * Binds RoomSetPwdDialog's input field and its Cancel and OK click handlers to an inflated layout,
 * and releases them in unbind. Both buttons use debounced listeners. The button views are kept
 * here only so unbind can remove those listeners.
 */
package com.jaldavia.room.function;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.room.R;

public class RoomSetPwdDialog_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind call throws.
     */
    private RoomSetPwdDialog target;

    private View viewCancel;
    private View viewOk;

    @UiThread
    public RoomSetPwdDialog_ViewBinding(final RoomSetPwdDialog target, View source) {
        this.target = target;

        View view;
        // Throws an exception naming the field when the id is absent or the view is not an
        // EditText.
        target.roomEtContent = Utils.findRequiredViewAsType(source, R.id.room_et_dialog_content, "field 'roomEtContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.room_tv_dialog_cancel, "method 'onRoomTvDialogCancelClicked'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRoomTvDialogCancelClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.room_tv_dialog_ok, "method 'onRoomTvDialogOkClicked'");
        viewOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRoomTvDialogOkClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomSetPwdDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.roomEtContent = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewOk.setOnClickListener(null);
        viewOk = null;
    }
}
