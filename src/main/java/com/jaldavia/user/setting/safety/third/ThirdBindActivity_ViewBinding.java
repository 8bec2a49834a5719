/*
 * Binds ThirdBindActivity's five view fields by id and wires the two row clicks to
 * onUserRlThirdWechatClicked and onUserRlThirdQqClicked. The clicks go through
 * DebouncingOnClickListener, which ignores further clicks until the main thread has handled the
 * previous one, so a double tap opens a single prompt. unbind nulls the fields and removes both
 * click listeners. After that, a second unbind throws.
 */
package com.jaldavia.user.setting.safety.third;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.user.R;

public class ThirdBindActivity_ViewBinding implements Unbinder {
    private ThirdBindActivity target;

    /**
     * The two row views are kept in fields so unbind can remove their click listeners.
     */
    private View viewWechat;

    private View viewQq;

    @UiThread
    public ThirdBindActivity_ViewBinding(final ThirdBindActivity target, View source) {
        this.target = target;

        target.userBtbThird = Utils.findRequiredViewAsType(source, R.id.user_btb_third, "field 'userBtbThird'", BaseToolBar.class);
        target.userTvWechatBind = Utils.findRequiredViewAsType(source, R.id.user_tv_wechat_bind, "field 'userTvWechatBind'", TextView.class);
        // Uses findRequiredView and castView separately because the same view serves both as the
        // field value and as the click target.
        viewWechat = Utils.findRequiredView(source, R.id.user_rl_third_wechat, "field 'userRlThirdWechat' and method 'onUserRlThirdWechatClicked'");
        target.userRlThirdWechat = Utils.castView(viewWechat, R.id.user_rl_third_wechat, "field 'userRlThirdWechat'", RelativeLayout.class);
        viewWechat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserRlThirdWechatClicked();
            }
        });
        target.userTvQqBind = Utils.findRequiredViewAsType(source, R.id.user_tv_qq_bind, "field 'userTvQqBind'", TextView.class);
        viewQq = Utils.findRequiredView(source, R.id.user_rl_third_qq, "field 'userRlThirdQq' and method 'onUserRlThirdQqClicked'");
        target.userRlThirdQq = Utils.castView(viewQq, R.id.user_rl_third_qq, "field 'userRlThirdQq'", RelativeLayout.class);
        viewQq.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserRlThirdQqClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ThirdBindActivity target = this.target;
        // Nulling target on the first unbind is what makes a repeated call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null ;

        target.userBtbThird = null;
        target.userTvWechatBind = null;
        target.userRlThirdWechat = null;
        target.userTvQqBind = null;
        target.userRlThirdQq = null;

        // Clearing the listeners stops the rows from calling into an activity whose fields are
        // already null.
        viewWechat.setOnClickListener(null);
        viewWechat = null;
        viewQq.setOnClickListener(null);
        viewQq = null;
    }
}
