/*
 * Connects AboutActivity's annotated fields to views in the inflated layout and sends taps on six
 * of those views to the activity's click methods. The constructor looks up every view by id and
 * fails if a required view is missing or has the wrong type. It also keeps a reference to each
 * clickable view so that unbind can later detach its listener. unbind clears the activity's fields
 * and the listeners and can run only once, because a second call throws.
 */
package com.jaldavia.mobile.ui.me.setting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.app.R;
import com.jaldavia.ui.BaseToolBar;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    /**
     * These six references exist only so that unbind can remove the click listeners set here; the
     * activity's own fields are nulled separately.
     */
    private View viewTvUserProtocol;

    private View viewTvPrivatePolicy;

    private View viewLiveProtocol;

    private View viewBbsProtocol;

    private View viewChargeProtocol;

    private View viewTwo;

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        // One local is reused for each clickable view: the view is looked up, cast into the
        // activity's field, saved for unbind, and then given a listener.
        View view;
        // findRequiredViewAsType throws, with the quoted field name in its message, if the id is
        // absent or the view is of a different class.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
        target.imgAboutLogo = Utils.findRequiredViewAsType(source, R.id.img_about_logo, "field 'imgAboutLogo'", ImageView.class);
        target.one = Utils.findRequiredViewAsType(source, R.id.one, "field 'one'", TextView.class);
        target.versions = Utils.findRequiredViewAsType(source, R.id.versions, "field 'versions'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_user_protocol, "field 'tvUserProtocol' and method 'onTvUserProtocolClicked'");
        target.tvUserProtocol = Utils.castView(view, R.id.tv_user_protocol, "field 'tvUserProtocol'", TextView.class);
        viewTvUserProtocol = view;
        // DebouncingOnClickListener ignores further taps until its reset is posted back to the
        // main thread, so a quick double tap on a row calls the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvUserProtocolClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_private_policy, "field 'tvPrivatePolicy' and method 'onTvPrivatePolicyClicked'");
        target.tvPrivatePolicy = Utils.castView(view, R.id.tv_private_policy, "field 'tvPrivatePolicy'", TextView.class);
        viewTvPrivatePolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvPrivatePolicyClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.live_protocol, "field 'liveProtocol' and method 'onLiveProtocolClicked'");
        target.liveProtocol = Utils.castView(view, R.id.live_protocol, "field 'liveProtocol'", TextView.class);
        viewLiveProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLiveProtocolClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.bbs_protocol, "field 'bbsProtocol' and method 'onBbsProtocolClicked'");
        target.bbsProtocol = Utils.castView(view, R.id.bbs_protocol, "field 'bbsProtocol'", TextView.class);
        viewBbsProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBbsProtocolClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.charge_protocol, "field 'chargeProtocol' and method 'onChargeProtocolClicked'");
        target.chargeProtocol = Utils.castView(view, R.id.charge_protocol, "field 'chargeProtocol'", TextView.class);
        viewChargeProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChargeProtocolClicked();
            }
        });
        // wechatNum and one1 are bound without listeners, so they need no saved reference for
        // unbind.
        target.wechatNum = Utils.findRequiredViewAsType(source, R.id.user_tv_wechat_num, "field 'wechatNum'", TextView.class);
        target.one1 = Utils.findRequiredViewAsType(source, R.id.one1, "field 'one1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.two, "field 'two' and method 'onTwoClicked'");
        target.two = Utils.castView(view, R.id.two, "field 'two'", RelativeLayout.class);
        viewTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTwoClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target into a local and nulling the field first means that a repeat call hits
        // the null check and throws instead of clearing twice.
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.imgAboutLogo = null;
        target.one = null;
        target.versions = null;
        target.tvUserProtocol = null;
        target.tvPrivatePolicy = null;
        target.liveProtocol = null;
        target.bbsProtocol = null;
        target.chargeProtocol = null;
        target.wechatNum = null;
        target.one1 = null;
        target.two = null;

        // Each listener is removed before its reference is dropped, so the views stop holding
        // callbacks that capture the activity.
        viewTvUserProtocol.setOnClickListener(null);
        viewTvUserProtocol = null;
        viewTvPrivatePolicy.setOnClickListener(null);
        viewTvPrivatePolicy = null;
        viewLiveProtocol.setOnClickListener(null);
        viewLiveProtocol = null;
        viewBbsProtocol.setOnClickListener(null);
        viewBbsProtocol = null;
        viewChargeProtocol.setOnClickListener(null);
        viewChargeProtocol = null;
        viewTwo.setOnClickListener(null);
        viewTwo = null;
    }
}
