/*
 * Connects the three views of a DressUpDeprecatedViewHolder to the row's layout and later releases
 * them. The constructor looks up each view by id and assigns it to the holder's field. unbind sets
 * those fields back to null and may run only once per binding.
 */
package com.jaldavia.mobile.ui.me.shopping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.app.R;

public class DressUpDeprecatedAdapter$DressUpDeprecatedViewHolder_ViewBinding implements Unbinder {
    private DressUpDeprecatedAdapter.DressUpDeprecatedViewHolder target;

    @UiThread
    public DressUpDeprecatedAdapter$DressUpDeprecatedViewHolder_ViewBinding(DressUpDeprecatedAdapter.DressUpDeprecatedViewHolder target,
            View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is missing from the layout or the
        // view has a different type, and its message names the field.
        target.ivDressUp = Utils.findRequiredViewAsType(source, R.id.iv_dress_up, "field 'ivDressUp'", ImageView.class);
        target.tvDressUpName = Utils.findRequiredViewAsType(source, R.id.tv_dress_up_name, "field 'tvDressUpName'", TextView.class);
        target.tvRenew = Utils.findRequiredViewAsType(source, R.id.tv_renew, "field 'tvRenew'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DressUpDeprecatedAdapter.DressUpDeprecatedViewHolder target = this.target;
        // Clearing the target first makes a second unbind fail here instead of quietly doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDressUp = null;
        target.tvDressUpName = null;
        target.tvRenew = null;
    }
}
