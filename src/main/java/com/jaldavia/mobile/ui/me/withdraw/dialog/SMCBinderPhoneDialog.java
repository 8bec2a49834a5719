/*
 * Dialog fragment that binds a phone number in two SMS steps. The user types a number and taps the
 * SMS button, which has the auth core send a code. The user then types that code and submits it
 * together with the stored number. Results arrive later as auth client events; CoreManager
 * delivers them because the fragment registers itself in onCreateView and unregisters in
 * onDestroyView. A 60-second CountDownTimer starts only after a send succeeds, keeps the SMS
 * button disabled and shows the seconds left; dismissal and view teardown both cancel it.
 */
package com.jaldavia.mobile.ui.me.withdraw.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaldavia.app.R;
import com.jaldavia.mobile.base.fragment.BaseDialogFragment;
import com.pelridor.xchat_core.auth.IAuthClient;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.text.NumberFormat;

/**
 * Des:绑定手机号
 */
public class SMCBinderPhoneDialog extends BaseDialogFragment {

    /**
     * ButterKnife assigns these four views in onCreateView and unbind sets them back to null in
     * onDestroyView, so they are only usable while the view exists.
     */
    @BindView(R.id.edt_exchange_verification)
    EditText edtExchangeVerification;
    @BindView(R.id.bu_exchange_verification_get_sms)
    Button buExchangeVerificationGetSms;
    @BindView(R.id.bu_exchange_verification_submit)
    Button buExchangeVerificationSubmit;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    /**
     * Handle returned by ButterKnife.bind; onDestroyView calls unbind on it to null the view
     * fields.
     */
    Unbinder unbinder;
    /**
     * A new timer is created on each successful SMS send. It is kept so dismissal and view
     * teardown can stop it before it touches the button again.
     */
    private CountDownTimer countDownTimer;

    /**
     * Number captured by the latest requestSmsCode and reused on submit, so the code is sent with
     * the number that requested it rather than the field's current text; it is null until the
     * first request.
     */
    private String phoneNumber;

    @Override
    public int show( FragmentTransaction transaction, String tag) {
        // Adds the dialog as a fragment on the caller's transaction and puts it on the back stack.
        // commitAllowingStateLoss lets the commit run even after the host has saved its state, and
        // its return value is the back-stack entry id.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, tag).addToBackStack(null);
        return transaction.commitAllowingStateLoss();
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The timer is null if no code was sent yet; cancelling stops later ticks from updating
        // the button after the dialog closes.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This registration lets CoreManager route the @CoreEvent methods below to this fragment;
        // onDestroyView undoes it.
        CoreManager.addClient(this);
        Window window = getDialog().getWindow();
        // The content view is passed only to supply layout params; attachToRoot is false because
        // the returned view is attached by the fragment itself.
        final View view = inflater.inflate(R.layout.smc_binder_phone_dialog, (ViewGroup) window.findViewById(android.R.id.content), false);

        unbinder = ButterKnife.bind(this, view);

        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
//        居中
        params.gravity = Gravity.CENTER;
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);


        window.setAttributes(params);
        setCancelable(true);

        // These handlers are private and carry no @OnClick, so clicks are wired here with lambdas.
        buExchangeVerificationGetSms.setOnClickListener(v -> requestSmsCode(v));
        buExchangeVerificationSubmit.setOnClickListener(v -> submitVerificationCode(v));


        Dialog dialog = getDialog();
        // Returning true consumes the event, so Back and Menu are both swallowed and Back does not
        // close the dialog; every other key returns false and keeps default handling.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // 屏蔽返回键和菜单键
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return keyCode == KeyEvent.KEYCODE_MENU;
            }
        });


        // Forwards the Dialog's own dismiss callback to the fragment's onDismiss, which cancels
        // the countdown timer.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                SMCBinderPhoneDialog.this.onDismiss(dialogInterface);
            }
        });


        return view;
    }

    //发送验证码
    private void requestSmsCode(View view) {
        String phone = etPhoneNumber.getText().toString().trim();
        phoneNumber = phone;
        // Three checks must pass: NumberFormat must parse a number from the text, its intValue
        // must be nonzero, and the trimmed text must be exactly 11 characters. For example, "abc"
        // fails the parse and is only logged, leaving number null, and "00000000000" parses to
        // zero and is rejected.
        Number number = null;
        try {
            number = NumberFormat.getIntegerInstance().parse(phone);
        } catch (Exception e) {
            Log.e("bind phone", e.getMessage(), e);
        }
        if (number != null && number.intValue() != 0 && phone.length() == 11) {
            CoreManager.getCore(IAuthCore.class).requestSMSCode(phone, 2);
            // Disabling the button at once blocks repeat taps while the request is pending.
            // onGetSMSCodeFail re-enables it, and onGetSMSCode keeps it off through the countdown.
            buExchangeVerificationGetSms.setEnabled(false);
        } else {
            Toast.makeText(BasicConfig.INSTANCE.getAppContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        }
    }

    //提交验证码绑定手机
    private void submitVerificationCode(View view) {
        // The only check is that the trimmed code is non-empty; the number sent is phoneNumber
        // from the last SMS request.
        if (!TextUtils.isEmpty(edtExchangeVerification.getText().toString().trim())) {
            CoreManager.getCore(IAuthCore.class).binderPhone(phoneNumber, edtExchangeVerification.getText().toString().trim());
        } else {
            Toast.makeText(BasicConfig.INSTANCE.getAppContext(), "请输入正确的验证码", Toast.LENGTH_SHORT).show();
        }

    }

    @CoreEvent(coreClient = IAuthClient.class)
    public void onBinderPhone() {
        // Dismissing also runs onDismiss, which stops any running countdown.
        Toast.makeText(getContext(), "您已成功绑定手机", Toast.LENGTH_SHORT).show();
        dismiss();
    }

    @CoreEvent(coreClient = IAuthClient.class)
    public void onBinderPhoneFail(String error) {
        // Appending "" turns a null error into the text "null" rather than passing null to
        // makeText.
        Toast.makeText(getContext(), error + "", Toast.LENGTH_SHORT).show();
    }

    @CoreEvent(coreClient = IAuthClient.class)
    public void onGetSMSCode() {
        // The button stays disabled from the request through the 60-second countdown.
        startCountDown();
        Toast.makeText(getContext(), "短信发送成功", Toast.LENGTH_SHORT).show();
    }

    @CoreEvent(coreClient = IAuthClient.class)
    public void onGetSMSCodeFail(String error) {
        buExchangeVerificationGetSms.setEnabled(true);
        Toast.makeText(getContext(), error + "", Toast.LENGTH_SHORT).show();
    }


    public void startCountDown() {
        buExchangeVerificationGetSms.setEnabled(false);
        // Counts 60 seconds in 1-second steps. Each tick shows whole seconds left: 59800 ms
        // remaining gives 59 and the label "59S". The null checks cover ticks that arrive after
        // unbind has cleared the button field.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000);
                if (buExchangeVerificationGetSms == null) {
                    return;
                }
                buExchangeVerificationGetSms.setText(seconds + "S");
            }

            @Override
            public void onFinish() {
                if (buExchangeVerificationGetSms == null) {
                    return;
                }
                buExchangeVerificationGetSms.setText("获取验证码");
                buExchangeVerificationGetSms.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDestroyView() {
        // Unbind nulls the view fields, then the timer is cancelled so it cannot reach them.
        // Removing the client last stops later auth events from arriving for a destroyed view.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        CoreManager.removeClient(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
