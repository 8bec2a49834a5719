/*
 * Binds the login fragment's eight view fields to the inflated layout and attaches a
 * DebouncingOnClickListener to ten clickable views, each forwarding to one handler. Five of those
 * views are kept only for their click handler and have no field. unbind nulls the fields and
 * detaches all ten listeners, and it throws if the binding was already cleared.
 */
package com.jaldavia.user.login.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.user.R;

public class LoginFragment_ViewBinding implements Unbinder {

    /**
     * Non-null while bound; unbind clears it to detect a repeated call.
     */
    private LoginFragment target;
    /**
     * Each clickable view is kept so unbind can remove its listener later.
     */
    private View debugBtnView;
    private View agreementView;
    private View wechatView;
    private View qqView;
    private View idView;
    private View oneKeyView;
    private View phoneView;
    private View testView;
    private View preView;
    private View releaseView;

    @UiThread
    public LoginFragment_ViewBinding(LoginFragment target, View source) {
        this.target = target;

        // The agreement text has no click handler and is only looked up and cast to TextView.
        target.mAgreement = Utils.findRequiredViewAsType(source, R.id.user_new_login_tv_agreement, "field 'mAgreement'", TextView.class);

        // findRequiredView throws when the id is missing. The description names both the field and
        // the handler for that error.
        View debugBtnView = Utils.findRequiredView(source, R.id.login_iv_debug, "field 'mDebugBtn' and method 'onDebugBtnClick'");
        target.mDebugBtn = Utils.castView(debugBtnView, R.id.login_iv_debug, "field 'mDebugBtn'", ImageView.class);
        this.debugBtnView = debugBtnView;
        // Taps go to onDebugBtnClick, which does its own tap counting on top of this debounce.
        debugBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDebugBtnClick();
            }
        });

        // The debug panel has no handler; onDebugBtnClick changes its visibility.
        target.mDebugView = Utils.findRequiredViewAsType(source, R.id.login_ll_debug, "field 'mDebugView'", LinearLayout.class);

        // The agreement container is both a field and the toggle that onAgreementClick flips.
        View agreementView = Utils.findRequiredView(source, R.id.btn_agreement, "field 'btnAgreement' and method 'onAgreementClick'");
        target.btnAgreement = Utils.castView(agreementView, R.id.btn_agreement, "field 'btnAgreement'", FrameLayout.class);
        this.agreementView = agreementView;
        agreementView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAgreementClick();
            }
        });

        // The icon shows the agreement state and is redrawn by the fragment, not here.
        target.ivAgreement = Utils.findRequiredViewAsType(source, R.id.iv_agreement, "field 'ivAgreement'", ImageView.class);

        // The WeChat row is bound as a field and forwards clicks to its login handler.
        View wechatView = Utils.findRequiredView(source, R.id.user_new_login_ll_third_wechat, "field 'mUserNewLoginLLThirdWechat' and method 'onUserNewLoginLLThirdWechatClick'");
        target.mUserNewLoginLLThirdWechat = Utils.castView(wechatView, R.id.user_new_login_ll_third_wechat, "field 'mUserNewLoginLLThirdWechat'", LinearLayout.class);
        this.wechatView = wechatView;
        wechatView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserNewLoginLLThirdWechatClick();
            }
        });

        // The QQ row is bound the same way as the WeChat row.
        View qqView = Utils.findRequiredView(source, R.id.user_new_login_ll_third_qq, "field 'mUserNewLoginLLThirdQQ' and method 'onUserNewLoginLLThirdQQClick'");
        target.mUserNewLoginLLThirdQQ = Utils.castView(qqView, R.id.user_new_login_ll_third_qq, "field 'mUserNewLoginLLThirdQQ'", LinearLayout.class);
        this.qqView = qqView;
        qqView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserNewLoginLLThirdQQClick();
            }
        });

        // The ID row is bound as a field and forwards to the handler that switches pages.
        View idView = Utils.findRequiredView(source, R.id.user_new_login_ll_third_id, "field 'mUserNewLoginLLThirdId' and method 'onUserNewLoginLLThirdIDClick'");
        target.mUserNewLoginLLThirdId = Utils.castView(idView, R.id.user_new_login_ll_third_id, "field 'mUserNewLoginLLThirdId'", LinearLayout.class);
        this.idView = idView;
        idView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserNewLoginLLThirdIDClick();
            }
        });

        // The one-key view is not kept in any fragment field; only its listener is attached.
        View oneKeyView = Utils.findRequiredView(source, R.id.user_new_login_ll_one_key, "method 'onUserNewLoginLLOneKeyClick'");
        this.oneKeyView = oneKeyView;
        oneKeyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserNewLoginLLOneKeyClick();
            }
        });

        // The phone-login view is bound for its click only, like the one-key view.
        View phoneView = Utils.findRequiredView(source, R.id.user_new_login_ll_phone, "method 'onUserNewLoginLLPhoneClick'");
        this.phoneView = phoneView;
        phoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserNewLoginLLPhoneClick();
            }
        });

        // The test, pre-release and production buttons are bound for their clicks only. Each
        // handler passes its environment code to switchEnvironment.
        View testView = Utils.findRequiredView(source, R.id.login_btn_test, "method 'onLoginTestClicked'");
        this.testView = testView;
        testView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginTestClicked();
            }
        });

        View preView = Utils.findRequiredView(source, R.id.login_btn_pre, "method 'onLoginPreClicked'");
        this.preView = preView;
        preView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginPreClicked();
            }
        });

        View releaseView = Utils.findRequiredView(source, R.id.login_btn_release, "method 'onLoginReleaseClicked'");
        this.releaseView = releaseView;
        releaseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginReleaseClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read first, so the null check and the field clearing use the same
        // reference.
        LoginFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the fragment's references to views from the layout being
        // released.
        target.mAgreement = null;
        target.mDebugBtn = null;
        target.mDebugView = null;
        target.btnAgreement = null;
        target.ivAgreement = null;
        target.mUserNewLoginLLThirdWechat = null;
        target.mUserNewLoginLLThirdQQ = null;
        target.mUserNewLoginLLThirdId = null;

        // Listeners are removed before each reference is dropped, so no view can call back into
        // the fragment.
        this.debugBtnView.setOnClickListener(null);
        this.debugBtnView = null;
        this.agreementView.setOnClickListener(null);
        this.agreementView = null;
        this.wechatView.setOnClickListener(null);
        this.wechatView = null;
        this.qqView.setOnClickListener(null);
        this.qqView = null;
        this.idView.setOnClickListener(null);
        this.idView = null;
        this.oneKeyView.setOnClickListener(null);
        this.oneKeyView = null;
        this.phoneView.setOnClickListener(null);
        this.phoneView = null;
        this.testView.setOnClickListener(null);
        this.testView = null;
        this.preView.setOnClickListener(null);
        this.preView = null;
        this.releaseView.setOnClickListener(null);
        this.releaseView = null;
    }

}
