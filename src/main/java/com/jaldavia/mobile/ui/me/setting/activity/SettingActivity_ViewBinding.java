/*
 * Connects SettingActivity to its layout: the constructor finds each required view by id, stores
 * it in the activity's fields, and attaches click listeners that call the matching handler.
 * ButterKnife.bind in SettingActivity.onCreate creates it. unbind reverses the work by nulling the
 * activity's fields and detaching every listener it attached. After that, the instance cannot be
 * reused.
 */
package com.jaldavia.mobile.ui.me.setting.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.app.R;
import com.jaldavia.ui.BaseToolBar;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is also the check that rejects a second unbind.
     */
    private SettingActivity target;

    /**
     * Each clickable view is kept here so unbind can remove its listener. toolbar and versions get
     * no click handler, so they have no matching field.
     */
    private View userTvIdSafetyView;
    private View userTvBlackView;
    private View userTvYoungView;
    private View userTvFeedbackView;
    private View userRlAboutView;
    private View userTvCacheView;
    private View userTvDiagnosisView;
    private View userTvLoginOutView;

    /**
     * Any id missing from source, or bound to the wrong view type, makes the Utils lookups throw
     * an exception whose message includes the quoted field and method description, so binding
     * fails at once instead of leaving a null field.
     */
    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType combines the lookup and the type check. It is used for toolbar
        // and versions because they need no stored view or listener.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
        view = Utils.findRequiredView(source, R.id.user_tv_id_safety, "field 'userTvIdSafety' and method 'onUserTvIdSafetyClicked'");
        target.userTvIdSafety = Utils.castView(view, R.id.user_tv_id_safety, "field 'userTvIdSafety'", TextView.class);
        userTvIdSafetyView = view;
        // DebouncingOnClickListener drops clicks that arrive before its reset runs, so a fast
        // double tap calls the handler once; that is why, for example, the cache dialog is not
        // opened twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserTvIdSafetyClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_tv_black, "field 'userTvBlack' and method 'onUserTvBlackClicked'");
        target.userTvBlack = Utils.castView(view, R.id.user_tv_black, "field 'userTvBlack'", TextView.class);
        userTvBlackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserTvBlackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_tv_young, "field 'userTvYoung' and method 'onUserTvYoungClicked'");
        target.userTvYoung = Utils.castView(view, R.id.user_tv_young, "field 'userTvYoung'", TextView.class);
        userTvYoungView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserTvYoungClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_tv_feedback, "field 'userTvFeedback' and method 'onUserTvFeedbackClicked'");
        target.userTvFeedback = Utils.castView(view, R.id.user_tv_feedback, "field 'userTvFeedback'", TextView.class);
        userTvFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserTvFeedbackClicked();
            }
        });
        // versions is a display-only field: it is bound for showVersion and gets no click handler.
        target.versions = Utils.findRequiredViewAsType(source, R.id.versions, "field 'versions'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_rl_about, "field 'userRlAbout' and method 'onUserRlAboutClicked'");
        target.userRlAbout = Utils.castView(view, R.id.user_rl_about, "field 'userRlAbout'", RelativeLayout.class);
        userRlAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserRlAboutClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_tv_cache, "field 'userTvCache' and method 'onUserTvCacheClicked'");
        target.userTvCache = Utils.castView(view, R.id.user_tv_cache, "field 'userTvCache'", TextView.class);
        userTvCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserTvCacheClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_tv_diagnosis, "field 'userTvDiagnosis' and method 'onUserTvDiagnosisClicked'");
        target.userTvDiagnosis = Utils.castView(view, R.id.user_tv_diagnosis, "field 'userTvDiagnosis'", TextView.class);
        userTvDiagnosisView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserTvDiagnosisClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_tv_login_out, "field 'userTvLoginOut' and method 'onUserTvLoginOutClicked'");
        target.userTvLoginOut = Utils.castView(view, R.id.user_tv_login_out, "field 'userTvLoginOut'", TextView.class);
        userTvLoginOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserTvLoginOutClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind fails here with IllegalStateException instead of dereferencing the
        // already-cleared view fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before its fields, so the guard above holds even if clearing stops
        // partway.
        this.target = null;

        // Nulling the activity's fields stops it from holding views after unbind; any later use of
        // them in SettingActivity throws NullPointerException.
        target.toolbar = null;
        target.userTvIdSafety = null;
        target.userTvBlack = null;
        target.userTvYoung = null;
        target.userTvFeedback = null;
        target.versions = null;
        target.userRlAbout = null;
        target.userTvCache = null;
        target.userTvDiagnosis = null;
        target.userTvLoginOut = null;

        // Each listener references the target through the constructor's captured parameter, so
        // detaching the listeners is what breaks the link from the views back to the activity.
        userTvIdSafetyView.setOnClickListener(null);
        userTvIdSafetyView = null;
        userTvBlackView.setOnClickListener(null);
        userTvBlackView = null;
        userTvYoungView.setOnClickListener(null);
        userTvYoungView = null;
        userTvFeedbackView.setOnClickListener(null);
        userTvFeedbackView = null;
        userRlAboutView.setOnClickListener(null);
        userRlAboutView = null;
        userTvCacheView.setOnClickListener(null);
        userTvCacheView = null;
        userTvDiagnosisView.setOnClickListener(null);
        userTvDiagnosisView = null;
        userTvLoginOutView.setOnClickListener(null);
        userTvLoginOutView = null;
    }
}
