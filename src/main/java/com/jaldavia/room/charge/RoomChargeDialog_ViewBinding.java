/*
 * ButterKnife binding for RoomChargeDialog. The constructor finds the recycler view and the
 * confirm button in the source view, assigns the recycler view to the dialog's field and sends
 * button clicks to onViewClicked. unbind undoes both and can run only once.
 */
package com.jaldavia.room.charge;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.room.R;

public class RoomChargeDialog_ViewBinding implements Unbinder {
    private RoomChargeDialog target;
    private View chargeConfigView;

    @UiThread
    public RoomChargeDialog_ViewBinding(final RoomChargeDialog target, View source) {
        this.target = target;
        // Throws if the id is missing from the layout or is not a RecyclerView.
        target.roomRvChargeGift = Utils.findRequiredViewAsType(source, R.id.room_rv_charge_gift, "field 'roomRvChargeGift'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.room_btn_charge_config, "method 'onViewClicked'");
        this.chargeConfigView = view;
        // DebouncingOnClickListener drops a repeated click that comes right after a handled one,
        // so a double tap does not start the charge screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomChargeDialog target = this.target;
        if (target == null) {
            // A second unbind hits this because the first one already cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.roomRvChargeGift = null;
        // Removing the listener stops the button from keeping a reference to the dialog.
        this.chargeConfigView.setOnClickListener(null);
        this.chargeConfigView = null;
    }
}
