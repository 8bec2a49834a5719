/*
 * Binds a phone number to the account through IAuthCore, which answers through IAuthClient events.
 * The screen first requests an SMS code for the typed number and starts a 60-second countdown on
 * the code button. It then sends the number and code to binderPhone. It registers with CoreManager
 * in onCreate so the @CoreEvent methods receive those answers, and it unregisters in onDestroy.
 * The bind button stays disabled from submit until a failure answer re-enables it; on success the
 * screen finishes.
 */
package com.jaldavia.mobile.ui.me.wallet.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.login.CodeDownTimer;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.baseview.BaseActivity;
import com.pelridor.xchat_core.auth.IAuthClient;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;

/**
 * Binds a phone number to the account (绑定手机), or a new one in place of the bound one when
 * started with "hasBand" = 1: the number gets an SMS code (IAuthCore.requestSMSCode, type 2),
 * then number and code go to IAuthCore.binderPhone; the answers come as IAuthClient events.
 */
public class BinderPhoneActivity extends BaseActivity {
    /**
     * This is passed as requestSMSCode's type argument.
     */
    private static final int SMS_TYPE_BIND_PHONE = 2;

    private BaseToolBar toolbar;
    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetCode;
    private TextView tvBind;
    private CodeDownTimer timer;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_binder_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration makes the @CoreEvent methods below receive IAuthClient answers.
        // onDestroy removes it.
        CoreManager.addClient(this);
    }

    @Override
    public void findView() {
        toolbar = findViewById(R.id.toolbar);
        etPhone = findViewById(R.id.et_phone_number);
        etCode = findViewById(R.id.et_smc_code);
        tvGetCode = findViewById(R.id.tv_get_smc_code);
        tvBind = findViewById(R.id.btn_binder);
    }

    @Override
    public void setView() {
        // In this screen, "hasBand" only changes the title; the same requestSMSCode and
        // binderPhone calls are made either way.
        boolean rebind = getIntent().getIntExtra("hasBand", 0) == 1;
        toolbar.setTitle(rebind ? "更换手机号" : "绑定手机");
    }

    @Override
    public void setListener() {
        toolbar.setOnBackBtnListener(v -> finish());
        tvGetCode.setOnClickListener(v -> {
            String phone = etPhone.getText().toString().trim();
            // Only the length is checked, so any 11 characters pass. A 10-digit number is stopped
            // here before any request is sent.
            if (phone.length() != 11) {
                BellToast.show("请输入正确的手机号");
                return;
            }
            CoreManager.getCore(IAuthCore.class).requestSMSCode(phone, SMS_TYPE_BIND_PHONE);
            // The countdown starts as soon as the request is sent, without waiting for the answer.
            // onGetSMSCodeFail stops it if the request fails.
            startCountDown();
        });
        tvBind.setOnClickListener(v -> {
            String phone = etPhone.getText().toString().trim();
            String code = etCode.getText().toString().trim();
            if (phone.length() != 11) {
                BellToast.show("请输入正确的手机号");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                BellToast.show("请输入验证码");
                return;
            }
            // This blocks repeated submits while a request is pending. onBinderPhoneFail enables
            // the button again; onBinderPhone closes the screen.
            tvBind.setEnabled(false);
            CoreManager.getCore(IAuthCore.class).binderPhone(phone, code);
        });
    }

    private void startCountDown() {
        // The old timer is cancelled first so two timers never drive tvGetCode at the same time.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CodeDownTimer(tvGetCode, 60000, 1000);
        timer.start();
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onGetSMSCodeFail(String error) {
        if (timer != null) {
            timer.cancel();
            // onFinish is called directly so the timer's end-of-countdown behaviour runs now,
            // instead of after the remaining seconds.
            timer.onFinish();
        }
        BellToast.show(error);
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onBinderPhone() {
        BellToast.show("绑定成功");
        finish();
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onBinderPhoneFail(String error) {
        tvBind.setEnabled(true);
        BellToast.show(error);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from touching the view after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        CoreManager.removeClient(this);
        super.onDestroy();
    }
}
