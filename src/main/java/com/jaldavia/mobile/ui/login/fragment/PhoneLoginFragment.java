/*
 * Validates the account form and turns taps into LoginAction events sent through CoreUtils; the
 * fragment never logs in itself. findView binds the views from the layout, setListener wires every
 * tap, and onDestroyView releases the binding. The agreement tick gates the password, WeChat and
 * QQ logins.
 */
package com.jaldavia.mobile.ui.login.fragment;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.login.validator.AccountValidator;
import com.jaldavia.mobile.ui.login.validator.PasswordValidator;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.service.api.user.LoginAction;
import com.jaldavia.ui.baseview.BaseFragment;
import com.dalvenix.core.CoreUtils;
import com.pelridor.xchat_core.WebUrl;
import com.pelridor.xchat_framework.util.util.BellToast;
import com.rengwuxian.materialedittext.validation.METValidator;

/**
 * Account (ID or phone number) and password login page of the older login layout, with links to
 * register and to the forgotten-password page, WeChat and QQ login, and the user agreement tick.
 * Like the pages of LoginActivity it only posts LoginAction events (login type 4 = account and
 * password, 1 = WeChat, 2 = QQ; page 1 = phone and SMS code, which also registers new numbers,
 * page 4 = forgotten password); the login screen carries them out.
 */
public class PhoneLoginFragment extends BaseFragment {

    public static final String TAG = "PhoneLoginFragment";

    TextView tvLogin;
    TextView tvRegister;
    TextView tvForgetPw;
    TextView tvWechatLogin;
    TextView tvQQLogin;
    TextView tvUserProtocol;
    EditText etPhone;
    EditText etPw;
    ImageView ivIsShow;
    CheckBox cb;

    private Unbinder unbinder;
    /**
     * Whether the password is shown in clear text. Each tap on the eye icon flips it and passes it
     * to LoginPages.showPassword.
     */
    private boolean passwordShown;

    public static PhoneLoginFragment newInstance() {
        return new PhoneLoginFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.login_fragment_phone_pw;
    }

    @Override
    public void findView() {
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void setListener() {
        tvLogin.setOnClickListener(v -> login());
        // Register, forgotten password and the agreement link only open pages, so they need
        // neither valid input nor the agreement tick.
        tvRegister.setOnClickListener(v -> CoreUtils.send(new LoginAction.OnSwitchPage(1)));
        tvForgetPw.setOnClickListener(v -> CoreUtils.send(new LoginAction.OnSwitchPage(4)));
        tvWechatLogin.setOnClickListener(v -> {
            if (agreed()) CoreUtils.send(new LoginAction.OnLogin(1));
        });
        tvQQLogin.setOnClickListener(v -> {
            if (agreed()) CoreUtils.send(new LoginAction.OnLogin(2));
        });
        tvUserProtocol.setOnClickListener(v -> CommonWebViewActivity.start(getActivity(), WebUrl.USER_PROTOCOL_URL));
        ivIsShow.setOnClickListener(v -> togglePassword());
    }

    private void login() {
        // The account is trimmed, but the password is sent as typed, so spaces count as part of
        // it.
        String account = etPhone.getText().toString().trim();
        String password = etPw.getText().toString();
        // The checks stop at the first failure, so only one toast shows. A bad account hides any
        // password error, and the agreement tick is checked last.
        if (!check(new AccountValidator(), account, "账号格式不正确")
                || !check(new PasswordValidator(), password, "密码长度6-16个字符")
                || !agreed()) {
            return;
        }
        CoreUtils.send(new LoginAction.OnLogin(4, account, password));
    }

    private boolean check(METValidator validator, String text, String fallback) {
        // When the validator has no message of its own, the caller's fallback text is shown
        // instead.
        if (validator.isValid(text, text.isEmpty())) {
            return true;
        }
        String message = validator.getErrorMessage();
        BellToast.show(message != null ? message : fallback);
        return false;
    }

    private boolean agreed() {
        if (!cb.isChecked()) {
            BellToast.show("请先阅读并同意用户协议");
            return false;
        }
        return true;
    }

    private void togglePassword() {
        passwordShown = !passwordShown;
        LoginPages.showPassword(etPw, ivIsShow, passwordShown);
    }

    @Override
    public void onDestroyView() {
        // Unbinding releases the bindings made in findView. Clearing the field means a second call
        // does not unbind again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
