/*
 * Fills four fields of LoginActivity with views found in a source view, and clears them again on
 * unbind. The constructor must run before the activity touches those fields, and unbind can be
 * called only once.
 */
package com.jaldavia.user.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.ui.BellsBar;
import com.jaldavia.user.R;

public class LoginActivity_ViewBinding implements Unbinder {

    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another class, so the layout
        // must hold all four ids with exactly these types.
        target.mLoginFlLayout = Utils.findRequiredViewAsType(source, R.id.user_new_login_fl_layout, "field 'mLoginFlLayout'", FrameLayout.class);
        target.mBaseToolBar = Utils.findRequiredViewAsType(source, R.id.user_new_login_tool_bar, "field 'mBaseToolBar'", BellsBar.class);
        target.mUserNewLoginVideo = Utils.findRequiredViewAsType(source, R.id.user_new_login_video, "field 'mUserNewLoginVideo'", VideoView.class);
        target.mUserSkip = Utils.findRequiredViewAsType(source, R.id.user_tv_login_skip, "field 'mUserSkip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind finds target already null and throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLoginFlLayout = null;
        target.mBaseToolBar = null;
        target.mUserNewLoginVideo = null;
        target.mUserSkip = null;
    }
}
