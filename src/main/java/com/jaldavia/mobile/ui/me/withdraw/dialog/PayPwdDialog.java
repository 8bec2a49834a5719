/*
 * Bottom-sheet dialog that confirms a charge with a payment password plus an SMS code, then calls
 * payWithPassword with the chargeType and chargeId given at construction. onCreate binds views,
 * registers itself through CoreUtils and CoreManager, and fills in the masked phone number. Two
 * text watchers keep Confirm enabled only while both fields hold text. Requesting a code disables
 * its button: a success event starts a 60-second countdown that relabels the button, while a
 * failure reported to CoreManager clients re-enables it. onDetachedFromWindow undoes both
 * registrations and stops any running countdown.
 */
package com.jaldavia.mobile.ui.me.withdraw.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.me.setting.pay.forget.PayForgetActivity;
import com.jaldavia.service.api.user.IUserService;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dalvenix.core.CoreUtils;
import com.pelridor.xchat_core.auth.IAuthClient;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.auth.OldLoginEvent;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayPwdDialog extends BottomSheetDialog {

    private Context context;
    /**
     * Passed unchanged into payWithPassword on confirm; nothing else in the dialog reads them.
     */
    private int chargeType, chargeId;

    public PayPwdDialog(@NonNull Context context, int chargeType, int chargeId) {
        // The context is kept for launching the forget-password screen.
        super(context, R.style.ErbanBottomSheetDialog);
        this.context = context;
        this.chargeType = chargeType;
        this.chargeId = chargeId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_dialog_pay_pwd);
        // A tap outside the sheet does not dismiss it, so a half-entered password and code are
        // kept; the close icon dismisses explicitly.
        setCanceledOnTouchOutside(false);
        // Binding has to come before setupViews, because the watchers and the phone label use the
        // @BindView fields.
        ButterKnife.bind(this);
        // Registered for SMS events here and unregistered in onDetachedFromWindow. The auth core
        // reports a failed SMS code request to its clients only.
        CoreUtils.register(this);
        CoreManager.addClient(this);
        setupViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resizing happens in onStart, after the content view exists, so the sheet window spans
        // the full screen width and wraps its content height.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    /**
     * Fields are package-private so PayPwdDialog_ViewBinding in the same package can assign them
     * during ButterKnife.bind.
     */
    @BindView(R.id.user_iv_pay_pwd_close)
    ImageView userIvPayPwdClose;

    @BindView(R.id.user_pay_pwd_phone)
    TextView userPayPwdPhone;

    @BindView(R.id.user_pay_pwd_sms_code)
    EditText userPayPwdSmsCode;

    @BindView(R.id.user_tv_pay_get_sms_code)
    TextView userTvPayGetSmsCode;

    @BindView(R.id.user_et_pay_pwd)
    EditText userEtPayPwd;

    @BindView(R.id.user_tv_pay_forget_text)
    TextView userTvPayForgetText;

    @BindView(R.id.user_tv_pay_config)
    TextView userTvPayConfig;


    private void setupViews() {
        UserInfo userInfo = CoreManager.getCore(IUserService.class).getProfile().getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getPhone())) {
            // Example: 12345678901 becomes 123****8901. A number shorter than seven characters
            // throws inside substring and goes to crashIfDebug, which leaves the label unchanged.
            try {
                String phone = userInfo.getPhone();
                // mask the middle four digits of the phone number
                String subPhone = phone.substring(0, 3) + "****" + phone.substring(7);
                userPayPwdPhone.setText(subPhone);
            } catch (Exception e) {
                CoreUtils.crashIfDebug(e, "CashInfo phone exception");
            }
        }

        userPayPwdSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                userTvPayConfig.setEnabled(!TextUtils.isEmpty(getPayPwdText()) && !TextUtils.isEmpty(getSmsCodeText()));
            }
        });

        userEtPayPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm is enabled only when both trimmed fields are non-empty; this check runs
                // on password and SMS code edits.
                if (TextUtils.isEmpty(getPayPwdText()) || TextUtils.isEmpty(getSmsCodeText())) {
                    userTvPayConfig.setEnabled(false);
                } else {
                    userTvPayConfig.setEnabled(true);
                }
            }
        });
    }


    /**
     * Trimmed, so input made only of spaces counts as empty for the Confirm check and is never
     * sent.
     */
    private String getPayPwdText() {
        return userEtPayPwd.getText().toString().trim();
    }

    private String getSmsCodeText() {
        return userPayPwdSmsCode.getText().toString().trim();
    }

    @OnClick(R.id.user_iv_pay_pwd_close)
    public void onUserIvPayPwdCloseClicked() {
        dismiss();
    }

    @OnClick(R.id.user_tv_pay_get_sms_code)
    public void onUserTvPayGetSmsCodeClicked() {
        // Stays empty when the profile has no phone, and the request is then made with an empty
        // string.
        String userPhone = "";
        UserInfo userInfo = CoreManager.getCore(IUserService.class).getProfile().getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getPhone())) {
            userPhone = userInfo.getPhone();
        }
        // Disabled before the request; the countdown's onFinish, a failed request or detaching turns it back
        // on, and the countdown starts only on OnGetSmsSuccess.
        userTvPayGetSmsCode.setEnabled(false);
        CoreManager.getCore(IAuthCore.class).requestSMSCode(userPhone, 1);
    }

    @OnClick(R.id.user_tv_pay_forget_text)
    public void onUserTvPayForgetTextClicked() {
        // Launches the forget-password screen with the constructor context; the dialog itself
        // stays open.
        PayForgetActivity.start(context);
    }

    @OnClick(R.id.user_tv_pay_config)
    public void onUserTvPayConfigClicked() {
        // These checks repeat the watcher rule with their own toasts and test the password first,
        // so an empty password is reported even when the code is also empty.
        String payPwdText = getPayPwdText();
        if (TextUtils.isEmpty(payPwdText)) {
            BellToast.show("支付密码不能为空");
            return;
        }
        String smsCodeText = getSmsCodeText();
        if (TextUtils.isEmpty(smsCodeText)) {
            BellToast.show("验证码不能为空");
            return;
        }
        // Nothing in this method dismisses the dialog after submitting.
        CoreManager.getCore(IUserService.class).getChargeMgr().payWithPassword(payPwdText, chargeType, chargeId, smsCodeText);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSmsSuccess(OldLoginEvent.OnGetSmsSuccess onGetSmsSuccess) {
        countDownTimer();
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onGetSMSCodeFail(String error) {
        userTvPayGetSmsCode.setEnabled(true);
        BellToast.show(error);
    }

    private CountDownTimer countDownTimer;

    private void countDownTimer() {
        // The button stays disabled for the whole countdown. Any earlier timer is cancelled first,
        // so two timers never write the label at once.
        userTvPayGetSmsCode.setEnabled(false);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates: 59,400 ms left gives 59 and the label 59S.
                int curTimer = (int) (millisUntilFinished / 1000);
                // Skips the update if the bound field has been cleared to null before a tick
                // arrives.
                if (userTvPayGetSmsCode == null) {
                    return;
                }
                userTvPayGetSmsCode.setText(curTimer + "S");
            }

            @Override
            public void onFinish() {
                if (userTvPayGetSmsCode == null) {
                    return;
                }
                // After 60 seconds the label becomes a resend prompt and the button is clickable
                // again.
                userTvPayGetSmsCode.setText("重新发送");
                userTvPayGetSmsCode.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void show() {
        // Any exception from super.show() is caught and its stack trace printed, so it is never
        // thrown to the caller.
        try {
            super.show();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CoreUtils.unregister(this);
        CoreManager.removeClient(this);
        // The label and enabled state are reset only when a countdown had been created.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            userTvPayGetSmsCode.setText("重新发送");
            userTvPayGetSmsCode.setEnabled(true);
        }
    }
}
