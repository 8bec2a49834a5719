/*
 * Runs a small wizard for setting or changing the payment password. The user first verifies an SMS
 * code sent to the account phone, then either types a new password twice or types the old one plus
 * a new one twice. The step field and the isSetPassWord flag from the launch intent decide which
 * of the three layout sections setView shows and what the shared action button does. Clicks call
 * PayPresenter, which answers through the IPayView callbacks; onSmsCodeChecked moves the step
 * forward and redraws the screen. Text watchers keep the action button enabled only while the
 * current section's fields hold text.
 */
package com.jaldavia.mobile.ui.me.setting.pay;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.me.setting.pay.forget.PayForgetActivity;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.dalvenix.core.CoreUtils;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;

public class PaySetPwdActivity extends MVPBaseActivity implements IPayView {
    @BindView(R.id.user_pay_set_tool_bar)
    BaseToolBar payBar;
    @BindView(R.id.user_et_pay_phone)
    TextView userEtPayPhone;
    @BindView(R.id.user_et_pay_sms_code)
    EditText userEtPaySmsCode;
    @BindView(R.id.user_tv_pay_get_sms_code)
    TextView userTvPayGetSmsCode;
    @BindView(R.id.user_ll_pay_phone_root)
    LinearLayout userLlPayPhoneRoot;
    @BindView(R.id.user_et_pay_pwd)
    EditText userEtPayPwd;
    @BindView(R.id.user_et_config_pwd)
    EditText userEtConfigPwd;
    @BindView(R.id.user_ll_pay_pwd_root)
    LinearLayout userLlPayPwdRoot;
    @BindView(R.id.user_et_old_pwd)
    EditText userEtOldPwd;
    @BindView(R.id.user_et_new_pwd)
    EditText userEtNewPwd;
    @BindView(R.id.user_et_reset_config_pwd)
    EditText userEtResetConfigPwd;
    @BindView(R.id.user_tv_pay_forget_text)
    TextView userTvPayForgetText;
    @BindView(R.id.user_ll_pay_reset_root)
    LinearLayout userLlPayResetRoot;
    @BindView(R.id.user_tv_pay_config)
    TextView userTvPayConfig;

    /**
     * Created anew on each successful code send and cancelled in onDestroy, so it stops touching
     * the button once the screen closes.
     */
    private CountDownTimer countDownTimer;
    /**
     * Changed only by onSmsCodeChecked, which then calls setView again; each new launch starts at
     * 0.
     */
    private int step = 0; //0 校验验证码，1 设置密码，2 修改密码

    /**
     * Read from the launch intent in setView. True makes the later step the old-plus-new change
     * that calls resetPayPwd; false makes it the first-time set that calls setPayPwd.
     */
    private boolean isSetPassWord = false;

    /**
     * Unmasked account phone, used for the SMS check because the text view shows only the masked
     * form; it stays empty if the profile has no phone.
     */
    private String phone = "";

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter so a subclass can supply its own PayPresenter.
        return newPresenter();
    }

    /**
     * Launch helper: true opens the screen in change-password mode, false in first-time set mode.
     */
    public static void start(Context context, boolean isSetPassWord) {
        Intent intent = new Intent();
        intent.putExtra("isSetPassWord", isSetPassWord);
        intent.setClass(context, PaySetPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.user_activity_pay;
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void setView() {
        UserInfo userInfo = CoreManager.getCore(IUserService.class).getProfile().getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getPhone())) {
            try {
                String number = userInfo.getPhone();
                phone = userInfo.getPhone();
                // Masks the characters at indexes 3 to 6, so 12345678901 becomes 123****8901. A
                // number shorter than 7 characters makes substring throw; the catch below handles
                // it and the field stays unset.
                String subString = number.substring(3, 7);
                String maskedPhone = number.substring(0, 3) + "****" + number.substring(7);
                userEtPayPhone.setText(maskedPhone);
            } catch (Exception e) {
                CoreUtils.crashIfDebug(e, "CashInfo phone exception");
            }
        }
        // The mode is read on every setView call, including the redraw after the code check.
        isSetPassWord = getIntent().getBooleanExtra("isSetPassWord", false);
        // Each branch shows exactly one of the three sections and relabels the shared action
        // button.
        if (step == 0) {
            userLlPayPhoneRoot.setVisibility(View.VISIBLE);
            userLlPayPwdRoot.setVisibility(View.GONE);
            userLlPayResetRoot.setVisibility(View.GONE);
            userTvPayConfig.setText("下一步");
        } else if (step == 1) {
            userLlPayPhoneRoot.setVisibility(View.GONE);
            userLlPayPwdRoot.setVisibility(View.VISIBLE);
            userLlPayResetRoot.setVisibility(View.GONE);
            userTvPayConfig.setText("确认设置");
            // Disabled on entering the password step until the watchers see text in every field of
            // this section.
            userTvPayConfig.setEnabled(false);

        } else {
            userLlPayPhoneRoot.setVisibility(View.GONE);
            userLlPayPwdRoot.setVisibility(View.GONE);
            userLlPayResetRoot.setVisibility(View.VISIBLE);
            userTvPayConfig.setText("修改支付密码");
            userTvPayConfig.setEnabled(false);
        }

        if (isSetPassWord) {
            payBar.setTitle("修改支付密码");
        } else {
            payBar.setTitle("设置支付密码");
        }
    }

    @Override
    public void setListener() {
        payBar.setOnLeftImgBtnClickListener(new BaseToolBar.OnLeftImgBtnClickListener() {
            @Override
            public void onLeftBtnImgClickListener() {
                PaySetPwdActivity.this.finish();
            }
        });

        // Watchers for all three sections are attached at once. Each reads only its own section's
        // fields, but all of them toggle the same action button.
        addSmsCodeWatcher(userEtPaySmsCode);

        addPayPwdWatcher(userEtPayPwd);
        addPayPwdWatcher(userEtConfigPwd);

        addResetPwdWatcher(userEtOldPwd);
        addResetPwdWatcher(userEtNewPwd);
        addResetPwdWatcher(userEtResetConfigPwd);


    }

    @NonNull
    protected PayPresenter newPresenter() {
        return new PayPresenter();
    }


    @OnClick
    public void onTvPayConfigClicked() {
        UserInfo userInfo = CoreManager.getCore(IUserService.class).getProfile().getUserInfo();
        // Falls back to an empty string when the profile has no phone, and the request is still
        // sent.
        String phoneNumber = "";
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getPhone())) {
            phoneNumber = userInfo.getPhone();
        }
        // Disabled before the request so the code can't be requested twice; only the countdown's
        // onFinish enables it again.
        userTvPayGetSmsCode.setEnabled(false);
        ((PayPresenter) mPresenter).requestSmsCode(phoneNumber);
    }

    @OnClick
    public void onSetPayPwdClicked() {
        // The step chooses between code verification and password entry; the mode flag, not the
        // step number, then chooses set versus change.
        if (step == 0) {
            String phoneNumber = phone;
            String code = userEtPaySmsCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                BellToast.show("验证码不能为空");
                return;
            }
            ((PayPresenter) mPresenter).checkUnBindSmsCode(phoneNumber, code);
        } else if (!isSetPassWord) {
            String payPwd = getPayPwd();
            String confirmPwd = getConfirmPwd();
            // Empty or unequal entries are rejected before the length check, so 123456 with a
            // confirmation of 12345 gets the mismatch message.
            if (TextUtils.isEmpty(payPwd) || TextUtils.isEmpty(confirmPwd) || !payPwd.equals(confirmPwd)) {
                BellToast.show("密码与确认密码不一致，请重新输入");
                return;
            }

            // Length is counted after getPayPwd strips spaces, so typing "123 456" counts as 6
            // characters.
            if (payPwd.length() != 6) {
                BellToast.show("请输入6位支付密码");
                return;
            }

            ((PayPresenter) mPresenter).setPayPwd(payPwd);
        } else {
            String oldPwd = getOldPwd();
            String newPwd = getNewPwd();
            String resetConfirmPwd = getResetConfirmPwd();

            if (TextUtils.isEmpty(oldPwd)) {
                BellToast.show("请输入以前的密码");
                return;
            }

            if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(resetConfirmPwd) || !newPwd.equals(resetConfirmPwd)) {
                BellToast.show("密码与确认密码不一致，请重新输入");
                return;
            }

            // Only the new password's length is checked; the old one only has to be non-empty.
            if (newPwd.length() != 6) {
                BellToast.show("请输入6位支付密码");
                return;
            }

            ((PayPresenter) mPresenter).resetPayPwd(oldPwd, newPwd);
        }
    }

    @OnClick
    public void onForgetPayPwdClicked() {
        // This screen closes after starting the forgotten-password screen, so it does not stay in
        // the back stack.
        PayForgetActivity.start(this);
        finish();
    }

    /**
     * 发送短信验证码成功
     */
    @Override
    public void onSmsCodeSent() {
        // The 60-second lock on the get-code view starts only after the server reports that the
        // code was sent.
        startCountdown();
    }

    @Override
    public void onPayPwdSetSuccess() {
        BellToast.show("设置成功");
        finish();
    }

    public void startCountdown() {
        userTvPayGetSmsCode.setEnabled(false);
        // 60000 ms total with a 1000 ms interval. The label shows whole seconds left, so 59500 ms
        // left shows "59S".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The view field is set to null when the bindings are cleared, so a tick that
                // arrives after that returns early.
                if (userTvPayGetSmsCode == null) return;
                int tick = (int) (millisUntilFinished / 1000);
                userTvPayGetSmsCode.setText(tick + "S");
            }

            @Override
            public void onFinish() {
                if (userTvPayGetSmsCode == null) return;
                userTvPayGetSmsCode.setText("获取验证码");
                userTvPayGetSmsCode.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onSmsCodeChecked() {
        // True moves to step 2 (change), false to step 1 (set); setView then swaps the visible
        // section.
        if (isSetPassWord) {
            step = 2;
        } else {
            step = 1;
        }
        setView();
    }

    private void addSmsCodeWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces are removed before the check, so a field holding only spaces keeps the
                // button disabled.
                if (TextUtils.isEmpty(getSmsCode())) {
                    userTvPayConfig.setEnabled(false);
                } else {
                    userTvPayConfig.setEnabled(true);
                }
            }
        });
    }

    private void addPayPwdWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both new-password fields must hold text; whether they match and their length are
                // checked only on click.
                if (TextUtils.isEmpty(getPayPwd()) || TextUtils.isEmpty(getConfirmPwd())) {
                    userTvPayConfig.setEnabled(false);
                } else {
                    userTvPayConfig.setEnabled(true);
                }
            }
        });
    }

    private void addResetPwdWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // All three fields must hold something other than spaces.
                if (TextUtils.isEmpty(getOldPwd()) || TextUtils.isEmpty(getNewPwd())
                        || TextUtils.isEmpty(getResetConfirmPwd())) {
                    userTvPayConfig.setEnabled(false);
                } else {
                    userTvPayConfig.setEnabled(true);
                }
            }
        });
    }

    private String getPayPwd() {
        // Removes every space anywhere in the text, not only at the ends; the getters below do the
        // same for their own fields.
        return userEtPayPwd.getText().toString().replaceAll(" ", "");
    }

    private String getConfirmPwd() {
        return userEtConfigPwd.getText().toString().replaceAll(" ", "");
    }

    private String getSmsCode() {
        return userEtPaySmsCode.getText().toString().replaceAll(" ", "");
    }

    private String getOldPwd() {
        return userEtOldPwd.getText().toString().replaceAll(" ", "");
    }

    private String getNewPwd() {
        return userEtNewPwd.getText().toString().replaceAll(" ", "");
    }

    private String getResetConfirmPwd() {
        return userEtResetConfigPwd.getText().toString().replaceAll(" ", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any further tick or finish callback from reaching the views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
