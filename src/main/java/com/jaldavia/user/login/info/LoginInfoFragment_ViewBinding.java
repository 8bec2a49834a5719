/*
 * Connects LoginInfoFragment to its layout. The constructor looks up each required view in source,
 * casts it into the fragment's field, and attaches click listeners to the avatar, the gender row,
 * the birth row and the continue button. Each listener forwards to the matching handler. unbind
 * nulls the fragment's fields and detaches those listeners. The four clickable views are also kept
 * in this object's own fields, because the fragment's references are gone by the time the
 * listeners are removed. Each handler is wrapped in a DebouncingOnClickListener, so rapid repeated
 * taps don't each trigger it.
 */
package com.jaldavia.user.login.info;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.user.R;

public class LoginInfoFragment_ViewBinding implements Unbinder {
    private LoginInfoFragment target;

    private View avatarView;
    private View genderLayout;
    private View birthLayout;
    private View gotoView;

    @UiThread
    public LoginInfoFragment_ViewBinding(final LoginInfoFragment target, View source) {
        this.target = target;

        // Looked up once, then cast into the fragment's field and also kept as avatarView for
        // unbind.
        View view = Utils.findRequiredView(source, R.id.user_iv_avatar, "field 'userIvAvatar' and method 'onUserIvAvatarClicked'");
        target.userIvAvatar = Utils.castView(view, R.id.user_iv_avatar, "field 'userIvAvatar'", ImageView.class);
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserIvAvatarClicked();
            }
        });
        // Views without a click handler are found and cast in one step and aren't kept here,
        // because unbind only needs to null their fields.
        target.userEtLoginNick = Utils.findRequiredViewAsType(source, R.id.user_et_login_nick, "field 'userEtLoginNick'", EditText.class);
        target.userTvLoginGender = Utils.findRequiredViewAsType(source, R.id.user_tv_login_gender, "field 'userTvLoginGender'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_ll_login_gender, "field 'userLlLoginGender' and method 'onUserLlLoginGenderClicked'");
        target.userLlLoginGender = Utils.castView(view, R.id.user_ll_login_gender, "field 'userLlLoginGender'", LinearLayout.class);
        genderLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserLlLoginGenderClicked();
            }
        });
        target.userTvLoginBirth = Utils.findRequiredViewAsType(source, R.id.user_tv_login_birth, "field 'userTvLoginBirth'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_ll_login_birth, "field 'userLlLoginBirth' and method 'onUserLlLoginBirthClicked'");
        target.userLlLoginBirth = Utils.castView(view, R.id.user_ll_login_birth, "field 'userLlLoginBirth'", LinearLayout.class);
        birthLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserLlLoginBirthClicked();
            }
        });
        target.userEtInviteCode = Utils.findRequiredViewAsType(source, R.id.user_et_invite_code, "field 'userEtInviteCode'", EditText.class);
        // The continue button's enabled state is managed by the fragment's nickname watcher; only
        // its click handler is bound here.
        view = Utils.findRequiredView(source, R.id.user_tv_login_goto, "field 'userTvLoginGoto' and method 'onUserTvLoginGotoClicked'");
        target.userTvLoginGoto = Utils.castView(view, R.id.user_tv_login_goto, "field 'userTvLoginGoto'", TextView.class);
        gotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserTvLoginGotoClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        LoginInfoFragment target = this.target;
        // A second call fails here, because target is set to null just below on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userIvAvatar = null;
        target.userEtLoginNick = null;
        target.userTvLoginGender = null;
        target.userLlLoginGender = null;
        target.userTvLoginBirth = null;
        target.userLlLoginBirth = null;
        target.userEtInviteCode = null;
        target.userTvLoginGoto = null;

        // Listeners are detached through the views kept in this object, since the fragment's
        // fields were nulled just above.
        avatarView.setOnClickListener(null);
        avatarView = null;
        genderLayout.setOnClickListener(null);
        genderLayout = null;
        birthLayout.setOnClickListener(null);
        birthLayout = null;
        gotoView.setOnClickListener(null);
        gotoView = null;
    }
}
