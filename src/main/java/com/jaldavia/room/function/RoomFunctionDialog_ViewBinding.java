/*
 * Connects RoomFunctionDialog's annotated fields and click handlers to the views of an inflated
 * layout, and undoes this in unbind. The constructor looks up each required id and stores the
 * typed views in the dialog's fields. It also keeps its own reference to each of the five
 * clickable views so their listeners can be removed later. Every click goes through
 * DebouncingOnClickListener, which suppresses rapid repeated clicks. unbind may run once per
 * instance; afterward the dialog's bound fields are null.
 */
package com.jaldavia.room.function;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.room.R;

public class RoomFunctionDialog_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null means the bindings were already released.
     */
    private RoomFunctionDialog target;

    private View viewPk;
    private View viewPush;
    private View viewCall;
    private View viewGiftRecord;
    private View viewClose;

    @UiThread
    public RoomFunctionDialog_ViewBinding(final RoomFunctionDialog target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw an exception naming the field when the id is absent or
        // the view has the wrong type.
        target.roomGvFunctionGrid = Utils.findRequiredViewAsType(source, R.id.room_gv_function_grid, "field 'roomGvFunctionGrid'", GridView.class);
        target.roomLlFunctionNormal = Utils.findRequiredViewAsType(source, R.id.room_ll_function_normal, "field 'roomLlFunctionNormal'", LinearLayout.class);
        // The PK row is both a field and a click target, so one lookup serves both, and the cast
        // to LinearLayout is checked separately.
        view = Utils.findRequiredView(source, R.id.room_ll_function_pk, "field 'roomLlFunctionPk' and method 'onViewPkClicked'");
        target.roomLlFunctionPk = Utils.castView(view, R.id.room_ll_function_pk, "field 'roomLlFunctionPk'", LinearLayout.class);
        viewPk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewPkClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.room_ll_function_call, "field 'roomLlFunctionCall' and method 'onViewCallClicked'");
        target.roomLlFunctionCall = Utils.castView(view, R.id.room_ll_function_call, "field 'roomLlFunctionCall'", LinearLayout.class);
        viewCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCallClicked();
            }
        });
        // Push, gift record and close have handlers but no field in the dialog, so only the
        // listener reference is kept.
        view = Utils.findRequiredView(source, R.id.room_ll_function_push, "method 'onViewPushClicked'");
        viewPush = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewPushClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.room_ll_function_gift_record, "method 'onViewGiftRecordClicked'");
        viewGiftRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewGiftRecordClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.room_fl_function_close, "method 'onViewClicked'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomFunctionDialog target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.roomGvFunctionGrid = null;
        target.roomLlFunctionNormal = null;
        target.roomLlFunctionPk = null;
        target.roomLlFunctionCall = null;

        // Listeners are detached so the views no longer reach the dialog through these anonymous
        // classes.
        viewPk.setOnClickListener(null);
        viewPk = null;
        viewCall.setOnClickListener(null);
        viewCall = null;
        viewPush.setOnClickListener(null);
        viewPush = null;
        viewGiftRecord.setOnClickListener(null);
        viewGiftRecord = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
