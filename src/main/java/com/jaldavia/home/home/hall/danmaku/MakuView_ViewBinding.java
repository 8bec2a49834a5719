/*
 * Binds MakuView's avatar and content fields to views found in the given source tree. The
 * constructor fails through Utils when either view is missing or has the wrong type. unbind clears
 * both fields, and it can run only once per binding.
 */
package com.jaldavia.home.home.hall.danmaku;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.home.R;
import com.jaldavia.mobile.ui.common.widget.CircleImageView;

public class MakuView_ViewBinding implements Unbinder {
    private MakuView target;

    @UiThread
    public MakuView_ViewBinding(MakuView target, View source) {
        this.target = target;

        target.homeIvMakuAvatar = Utils.findRequiredViewAsType(source,
                R.id.home_iv_maku_avatar, "field 'homeIvMakuAvatar'",
                CircleImageView.class);
        target.homeIvMakuContent = Utils.findRequiredViewAsType(source,
                R.id.home_iv_maku_content, "field 'homeIvMakuContent'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MakuView target = this.target;
        // A second unbind call fails, because target is nulled first. No listeners are attached
        // here, so only the two fields need clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeIvMakuAvatar = null;
        target.homeIvMakuContent = null;

    }
}
