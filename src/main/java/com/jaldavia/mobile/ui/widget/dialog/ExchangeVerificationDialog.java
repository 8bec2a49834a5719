/*
 * Shows a dialog with a code field and two buttons, and sends both button actions to a listener
 * the host sets. A countdown timer blocks repeat code requests and is cancelled when the view is
 * torn down. The dialog does not send, check or dismiss anything itself.
 */
package com.jaldavia.mobile.ui.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaldavia.app.R;
import com.jaldavia.mobile.base.fragment.BaseDialogFragment;

/**
 * Asks for the SMS code that confirms an exchange: "get code" asks the host to send one and
 * counts down 60 s before it can be asked again; "submit" hands the entered code to the host.
 */
public class ExchangeVerificationDialog extends BaseDialogFragment {

    /**
     * What the host does for the dialog.
     */
    public interface OnVerificationListener {
        /** Send a code to the user's phone. */
        void onGetSms();

        /** Check this code and go on with the exchange. */
        void onSubmit(String code);
    }

    EditText edtExchangeVerification;
    Button buExchangeVerificationGetSms;
    Button buExchangeVerificationSubmit;

    /**
     * Released in onDestroyView, after the timer is cancelled.
     */
    private Unbinder unbinder;
    /**
     * Holds the latest timer so onDestroyView can stop it. A new timer is only made while "get
     * code" is enabled, so two never run at once.
     */
    private CountDownTimer countDownTimer;
    /**
     * May be null. The buttons still count down and check input, but nothing reaches a host.
     */
    private OnVerificationListener listener;

    public void setOnVerificationListener(OnVerificationListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mobile_base_dialog_exchange_verification, container, false);
        unbinder = ButterKnife.bind(this, view);
        // getDialog() is null when the fragment is used without a dialog. The transparent window
        // lets the layout's own background shape show.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        buExchangeVerificationGetSms.setOnClickListener(v -> requestCode());
        buExchangeVerificationSubmit.setOnClickListener(v -> submit());
        return view;
    }

    private void requestCode() {
        if (listener != null) {
            listener.onGetSms();
        }
        // The countdown starts whether or not a listener exists.
        startCountDown();
    }

    private void submit() {
        // Trimming means input made only of spaces counts as empty and shows the prompt toast.
        String code = edtExchangeVerification.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(getContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (listener != null) {
            // The dialog stays open after submitting, so the host must dismiss it.
            listener.onSubmit(code);
        }
    }

    /**
     * Disables "get code" for 60 s, showing the seconds left.
     */
    private void startCountDown() {
        buExchangeVerificationGetSms.setEnabled(false);
        // Runs for 60000 ms and ticks every 1000 ms.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Unbinding can null the button while a tick is still queued, so it is checked
                // before use. Integer division truncates, so 45200 ms left shows "45S".
                if (buExchangeVerificationGetSms != null) {
                    buExchangeVerificationGetSms.setText((millisUntilFinished / 1000) + "S");
                }
            }

            @Override
            public void onFinish() {
                if (buExchangeVerificationGetSms != null) {
                    // Restores the original label and enables the button again for another
                    // request.
                    buExchangeVerificationGetSms.setText("获取验证码");
                    buExchangeVerificationGetSms.setEnabled(true);
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDestroyView() {
        // Stopping the timer first keeps later ticks from reaching an unbound view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
