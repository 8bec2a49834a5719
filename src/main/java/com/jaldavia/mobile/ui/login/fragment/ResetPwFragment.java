/*
 * Resets a password in three steps driven by EventBus events. confirm validates the form and asks
 * the login controller to check the SMS code. onGetAccountSuccess sets the new password on the
 * first account returned. onSetPwdSuccess reports success and sends a page switch. pendingPassword
 * marks a reset as under way; each handler ignores events while it is null, and the final success,
 * an empty account list or a failure clears it.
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
import com.jaldavia.service.api.user.login.UserAccount;
import com.jaldavia.ui.baseview.BaseFragment;
import com.dalvenix.core.CoreUtils;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reset-password page of the older login layout, all on one page: phone number, SMS code and the
 * new password twice. It runs the same two steps as the forgotten-password and reset pages of
 * LoginActivity: the code is checked (the answer lists the phone's accounts), then the password of
 * the phone's first account is set. Afterwards the ID login page is shown.
 */
public class ResetPwFragment extends BaseFragment {

    public static final String TAG = "ResetPwFragment";

    TextView tvConfirm;
    EditText etPhone;
    EditText etAuthCode;
    EditText etPw;
    EditText etRepeatPw;
    TextView tvGetCode;
    ImageView ivPwIsShow;
    ImageView ivPwIsShowRepeat;

    private Unbinder unbinder;
    private CodeDownTimer timer;
    private boolean passwordShown;
    /**
     * Each password field has its own eye icon and its own clear-text flag, so the two fields are
     * shown or hidden independently.
     */
    private boolean repeatShown;
    /** The new password while the code check is under way; null otherwise. */
    private String pendingPassword;

    public static ResetPwFragment newInstance() {
        return new ResetPwFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoreUtils.register(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.login_fragment_reset_pw;
    }

    @Override
    public void findView() {
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void setListener() {
        tvGetCode.setOnClickListener(v -> requestCode());
        tvConfirm.setOnClickListener(v -> confirm());
        ivPwIsShow.setOnClickListener(v -> {
            passwordShown = !passwordShown;
            LoginPages.showPassword(etPw, ivPwIsShow, passwordShown);
        });
        ivPwIsShowRepeat.setOnClickListener(v -> {
            repeatShown = !repeatShown;
            LoginPages.showPassword(etRepeatPw, ivPwIsShowRepeat, repeatShown);
        });
    }

    private void requestCode() {
        String phone = etPhone.getText().toString().trim();
        if (!LoginPages.checkPhone(phone)) return;
        CoreManager.getService(IUserService.class).getMgr().getLoginCtrl().requestSmsCode(phone);
        timer = LoginPages.startCountdown(timer, tvGetCode);
    }

    private void confirm() {
        String phone = etPhone.getText().toString().trim();
        String code = etAuthCode.getText().toString().trim();
        String password = etPw.getText().toString();
        // The phone, code and password checks run first, so a mismatch between the two passwords
        // is reported only once everything else is valid.
        if (!LoginPages.checkPhone(phone) || !LoginPages.checkCode(code) || !LoginPages.checkPassword(password)) {
            return;
        }
        // The repeat field is compared untrimmed, just as the password is read, so trailing spaces
        // must also match.
        if (!password.equals(etRepeatPw.getText().toString())) {
            BellToast.show("两次输入的密码不一致");
            return;
        }
        pendingPassword = password;
        // The code is checked only at confirm time, not when it is requested. The accounts in the
        // answer arrive through onGetAccountSuccess.
        CoreManager.getService(IUserService.class).getMgr().getLoginCtrl().checkSmsCode(phone, code);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetAccountSuccess(UserEvent.OnGetAccountSuccess event) {
        if (pendingPassword == null) return;
        List<UserAccount> accounts = event.getAccounts();
        // A null or empty account list ends the reset here with a toast and clears the pending
        // password.
        if (accounts == null || accounts.isEmpty()) {
            BellToast.show("该手机号未注册");
            pendingPassword = null;
            return;
        }
        // Only the first listed account gets the new password. pendingPassword stays set so that
        // onSetPwdSuccess or onLoginFailed still handles the outcome.
        CoreManager.getService(IUserService.class).getMgr().getLoginCtrl()
                .resetPassword(accounts.get(0).getUid(), pendingPassword);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetPwdSuccess(UserEvent.OnSetPwdSuccess event) {
        // A password-set success with no reset under way is ignored.
        if (pendingPassword == null) return;
        // Clearing the state before the toast and page switch means a repeated success event does
        // nothing more.
        pendingPassword = null;
        BellToast.show("密码重置成功");
        CoreUtils.send(new LoginAction.OnSwitchPage(2));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginFailed(UserEvent.OnLoginFailed event) {
        if (pendingPassword == null) return;
        pendingPassword = null;
        // A failure without a message ends the reset silently, with no toast.
        if (event.getMessage() != null) BellToast.show(event.getMessage());
    }

    @Override
    public void onDestroyView() {
        // Stopping the countdown with the view keeps it from updating a button of a destroyed
        // view. The EventBus registration lasts until onDestroy.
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
