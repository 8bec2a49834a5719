/*
 * Binds ThirdLoginView's three rows in ButterKnife style: the constructor finds each row in
 * source, casts it into the view's package-private field, and installs a debouncing click listener
 * that forwards to the view's handler. The found views are kept so that unbind can detach every
 * listener before nulling the references, including target. A second unbind throws
 * IllegalStateException.
 */
package com.jaldavia.user.login.third;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.user.R;

public class ThirdLoginView_ViewBinding implements Unbinder {
    private ThirdLoginView target;

    private View qqView;
    private View wechatView;
    private View idView;

    @UiThread
    public ThirdLoginView_ViewBinding(ThirdLoginView view, View source){
        this.target = view;

        // findRequiredView fails with the quoted description when the id is absent from source, so
        // the layout must contain all three rows.
        View sourceWechat = Utils.findRequiredView(source, R.id.user_new_login_ll_third_wechat,
                "field 'mUserNewLoginLLThirdWechat' and method 'onUserNewLoginLLThirdWechatClick'");
        // castView checks that the found view is a LinearLayout and otherwise fails with the field
        // description.
        view.mUserNewLoginLLThirdWechat = Utils.castView(sourceWechat,
                R.id.user_new_login_ll_third_wechat,"field 'mUserNewLoginLLThirdWechat'",
                LinearLayout.class);

                // Kept so that unbind can remove this listener later.
                wechatView = sourceWechat;
        // DebouncingOnClickListener ignores a click that follows an accepted one before the main
        // thread re-enables clicks.
        sourceWechat.setOnClickListener(new DebouncingOnClickListener() {
           @Override
           public void doClick(View v) {
              view.onUserNewLoginLLThirdWechatClick();
           }
        });

        View sourceQq = Utils.findRequiredView(source, R.id.user_new_login_ll_third_qq,
                "field 'mUserNewLoginLLThirdQQ' and method 'onUserNewLoginLLThirdQQClick'");
        view.mUserNewLoginLLThirdQQ = Utils.castView(sourceQq,
                R.id.user_new_login_ll_third_qq,"field 'mUserNewLoginLLThirdQQ'",
                LinearLayout.class);
        qqView = sourceQq;
        sourceQq.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                view.onUserNewLoginLLThirdQQClick();
            }
        });

        View sourceId = Utils.findRequiredView(source, R.id.user_new_login_ll_third_id,
                "field 'mUserNewLoginLLThirdId' and method 'onUserNewLoginLLThirdIDClick'");
        view.mUserNewLoginLLThirdId = Utils.castView(sourceId,
                R.id.user_new_login_ll_third_id,"field 'mUserNewLoginLLThirdId'",
                LinearLayout.class);
        idView = sourceId;
        sourceId.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                view.onUserNewLoginLLThirdIDClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ThirdLoginView view = target;

        // target doubles as the bound flag, so null means unbind has already run.
        if(null == view) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        view.mUserNewLoginLLThirdWechat = null;
        view.mUserNewLoginLLThirdQQ = null;
        view.mUserNewLoginLLThirdId = null;
        // Removing the listener stops the anonymous class, which holds view, from reaching the
        // view after unbind.
        wechatView.setOnClickListener(null);
        wechatView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        idView.setOnClickListener(null);
        idView = null;

        target = null;
    }


}
