/*
 * Sets a new login password, or changes the existing one when the start extra says the account
 * already has one. setView reads that extra once into hasPassword, which decides the title,
 * whether the current-password fields are shown, which checks save applies, and whether
 * modifyPassword or resetPassword is called. The result comes back on the EventBus:
 * OnSetPwdSuccess closes the screen, and OnLoginFailed re-enables the save button and shows its
 * message.
 */
package com.jaldavia.mobile.ui.me.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvenix.core.CoreUtils;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.baseview.BaseActivity;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sets the login password (设置登录密码), or changes it when the account already has one: then the
 * current password is asked for too. "Forgot" opens the login screen's forgotten-password page.
 * The new password goes through the login manager's resetPassword, or with the current one through
 * modifyPassword, which the server checks; OnSetPwdSuccess closes the screen, OnLoginFailed shows
 * the server's message.
 */
public class SetPasswordActivity extends BaseActivity {
    /**
     * This is the key that start writes and setView reads; both must use the same string.
     */
    private static final String EXTRA_HAS_PASSWORD = "hasPassword";
    /** The login screen's forgotten-password page (LoginAction.OnSwitchPage). */
    private static final int PAGE_FORGET_PASSWORD = 4;

    @BindView(R.id.tv_current_pw_title)
    TextView tvCurrentPwTitle;
    @BindView(R.id.toolbar)
    BaseToolBar mToolBar;
    @BindView(R.id.forget)
    TextView forget;
    @BindView(R.id.oldPassword)
    TextInputLayout pwContent;
    @BindView(R.id.oldPw)
    EditText oldPassword;
    @BindView(R.id.newPw)
    EditText newPassword;
    @BindView(R.id.confirmNewPw)
    EditText confirmPassword;
    @BindView(R.id.btnSave)
    Button btnSave;

    private boolean hasPassword;

    /**
     * hasPassword: the account already has a login password, which is then changed.
     */
    public static void start(Context context, boolean hasPassword) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra(EXTRA_HAS_PASSWORD, hasPassword);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_set_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoreUtils.register(this);
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void setView() {
        hasPassword = getIntent().getBooleanExtra(EXTRA_HAS_PASSWORD, false);
        mToolBar.setTitle(hasPassword ? "修改登录密码" : "设置登录密码");
        // The current-password title, input and "forgot" link are shown or hidden together.
        int current = hasPassword ? View.VISIBLE : View.GONE;
        tvCurrentPwTitle.setVisibility(current);
        pwContent.setVisibility(current);
        forget.setVisibility(current);
    }

    @Override
    public void setListener() {
        mToolBar.setOnBackBtnListener(v -> finish());
        forget.setOnClickListener(v -> SC.get(IUserModuleSvr.class).openLoginPage(this, PAGE_FORGET_PASSWORD));
        btnSave.setOnClickListener(v -> save());
    }

    private void save() {
        String old = oldPassword.getText().toString();
        String password = newPassword.getText().toString();
        String confirm = confirmPassword.getText().toString();
        // A current password is required only when changing an existing one.
        if (hasPassword && TextUtils.isEmpty(old)) {
            BellToast.show("请输入当前密码");
            return;
        }
        // The length must be 6 to 16 characters inclusive, so 5 is refused and 16 is accepted. The
        // text is not trimmed, so spaces count.
        if (password.length() < 6 || password.length() > 16) {
            BellToast.show("密码长度6-16个字符");
            return;
        }
        if (!password.equals(confirm)) {
            BellToast.show("两次输入的密码不一致");
            return;
        }
        // This check applies only in change mode, since set mode has no current password to
        // compare.
        if (hasPassword && password.equals(old)) {
            BellToast.show("新密码不能与当前密码相同");
            return;
        }
        // The button stays disabled until onSetPwdFailed enables it again or onSetPwdSuccess
        // closes the screen.
        btnSave.setEnabled(false);
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        if (hasPassword) {
            // The current password is sent along with the new one, and the server checks it.
            CoreManager.getCore(IUserService.class).getMgr().getLoginCtrl().modifyPassword(uid, old, password);
        } else {
            CoreManager.getCore(IUserService.class).getMgr().getLoginCtrl().resetPassword(uid, password);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetPwdSuccess(UserEvent.OnSetPwdSuccess event) {
        BellToast.show("密码设置成功");
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetPwdFailed(UserEvent.OnLoginFailed event) {
        btnSave.setEnabled(true);
        BellToast.show(event.getMessage());
    }

    @Override
    protected void onDestroy() {
        // This unregisters from the EventBus, matching the register call in onCreate.
        CoreUtils.unregister(this);
        super.onDestroy();
    }
}
