/*
 * Connects an InviteDialog to its inflated layout. The constructor looks up the recycler view and
 * the content frame in source, stores them on the dialog, and routes clicks on the close image to
 * the dialog's onViewClicked. unbind reverses this and may run only once per binding.
 */
package com.jaldavia.mobile.ui.guide;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.app.R;

public class InviteDialog_ViewBinding implements Unbinder {
    private InviteDialog target;

    /**
     * Kept so that unbind can detach the click listener from the close view.
     */
    private View closeView;

    @UiThread
    public InviteDialog_ViewBinding(InviteDialog target, View source) {
        this.target = target;

        View view;
        target.userRvInvite = Utils.findRequiredViewAsType(source, R.id.user_rv_invite, "field 'userRvInvite'", RecyclerView.class);
        target.userLlContentView = Utils.findRequiredViewAsType(source, R.id.user_ll_content_view, "field 'userLlContentView'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.home_iv_invite_close, "method 'onViewClicked'");
        closeView = view;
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
        InviteDialog target = this.target;
        // A null target means unbind has already run, so a second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userRvInvite = null;
        target.userLlContentView = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
