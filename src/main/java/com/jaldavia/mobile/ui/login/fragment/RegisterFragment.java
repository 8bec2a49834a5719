/*
 * Registers a phone number in two stages linked by pendingPassword. register validates the form,
 * stores the password and sends a phone-and-code login. The EventBus handler for a successful
 * login then sets that password on the current account. The fragment registers with CoreUtils in
 * onCreate and unregisters in onDestroy, so its handlers stay live after the view is destroyed.
 * onDestroyView only stops the countdown and unbinds the views.
 */
package com.jaldavia.mobile.ui.login.fragment;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.login.CodeDownTimer;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.LoginAction;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.baseview.BaseFragment;
import com.dalvenix.core.CoreUtils;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Register page of the older login layout: phone number, SMS code and a password. Registering is
 * the phone and SMS code login (LoginAction type 3), which creates the account for a new number;
 * once that login succeeds, the chosen password is set on the account.
 */
public class RegisterFragment extends BaseFragment {

    public static final String TAG = "RegisterFragment";

    EditText etPhone;
    EditText etAuthCodel;
    TextView tvGetCode;
    EditText etPw;
    ImageView ivPwIsShow;
    TextView tvLogin;

    private Unbinder unbinder;
    private CodeDownTimer timer;
    private boolean passwordShown;
    /** The password to set once the SMS login has made the account; null when none is waiting. */
    private String pendingPassword;

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoreUtils.register(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.login_fragment_register;
    }

    @Override
    public void findView() {
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void setListener() {
        tvGetCode.setOnClickListener(v -> requestCode());
        tvLogin.setOnClickListener(v -> register());
        ivPwIsShow.setOnClickListener(v -> {
            passwordShown = !passwordShown;
            LoginPages.showPassword(etPw, ivPwIsShow, passwordShown);
        });
    }

    private void requestCode() {
        String phone = etPhone.getText().toString().trim();
        if (!LoginPages.checkPhone(phone)) return;
        // The countdown starts right after the request call without waiting for any result, so the
        // code button locks even if no code is sent.
        CoreManager.getService(IUserService.class).getMgr().getLoginCtrl().requestSmsCode(phone);
        timer = LoginPages.startCountdown(timer, tvGetCode);
    }

    private void register() {
        String phone = etPhone.getText().toString().trim();
        String code = etAuthCodel.getText().toString().trim();
        String password = etPw.getText().toString();
        // The chain stops at the first failing check, so phone, code and password problems are
        // reported one at a time, in that order.
        if (!LoginPages.checkPhone(phone) || !LoginPages.checkCode(code) || !LoginPages.checkPassword(password)) {
            return;
        }
        // The password is stored before the login is sent, so it is already in place when the
        // success event arrives.
        pendingPassword = password;
        CoreUtils.send(new LoginAction.OnLogin(3, phone, code));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(UserEvent.OnLoginSuccess event) {
        // A login success with no pending password, such as one started from another page, is
        // ignored.
        if (pendingPassword == null) return;
        // The uid is the auth core's current user at the moment the success event is handled.
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        CoreManager.getService(IUserService.class).getMgr().getLoginCtrl().resetPassword(uid, pendingPassword);
        // Clearing the password after the request means a later login success does not set it
        // again.
        pendingPassword = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginFailed(UserEvent.OnLoginFailed event) {
        // A failed login drops the stored password, so the user must tap register again to retry.
        pendingPassword = null;
    }

    @Override
    public void onDestroyView() {
        // The countdown is cancelled together with the view, so it stops writing to a button that
        // is going away.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        CoreUtils.unregister(this);
        super.onDestroy();
    }
}
