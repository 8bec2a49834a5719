/*
 * Static checks and view helpers for the register and reset-password fragments. Each check method
 * shows a toast and returns false on its first failing rule, so callers chain them with || and
 * stop at the first problem. showPassword and startCountdown keep the password field and the code
 * button in step with page state.
 */
package com.jaldavia.mobile.ui.login.fragment;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavia.mobile.ui.login.CodeDownTimer;
import com.jaldavia.mobile.ui.login.validator.PasswordValidator;
import com.pelridor.xchat_framework.util.util.BellToast;

/**
 * Checks and view helpers shared by the register and reset-password pages.
 */
final class LoginPages {

    /** Seconds before another SMS code may be asked for. */
    private static final long CODE_INTERVAL_MS = 60_000;

    private LoginPages() {
    }

    static boolean checkPhone(String phone) {
        if (phone.isEmpty()) {
            BellToast.show("手机号不能为空");
            return false;
        }
        // The phone must be exactly 11 digits starting with 1. For example, 12345678901 passes,
        // while a 10-digit number or one with a country prefix fails.
        if (!phone.matches("^1[0-9]{10}$")) {
            BellToast.show("请输入正确的手机号");
            return false;
        }
        return true;
    }

    static boolean checkCode(String code) {
        if (code.isEmpty()) {
            BellToast.show("验证码不能为空！");
            return false;
        }
        return true;
    }

    static boolean checkPassword(String password) {
        PasswordValidator validator = new PasswordValidator();
        // Emptiness is passed separately so the validator can treat an empty field as its own
        // case. Its error message is shown as given.
        if (!validator.isValid(password, password.isEmpty())) {
            BellToast.show(validator.getErrorMessage());
            return false;
        }
        return true;
    }

    static void showPassword(EditText editText, ImageView eye, boolean shown) {
        editText.setTransformationMethod(shown
                ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Changing the transformation method can move the cursor, so it is put back at the end of
        // the text.
        editText.setSelection(editText.getText().length());
        eye.setSelected(shown);
    }

    /**
     * Starts the "retry in n seconds" countdown on the code button, replacing a running one.
     */
    static CodeDownTimer startCountdown(CodeDownTimer running, TextView button) {
        // Cancelling the old timer first stops two countdowns from writing to the same button.
        if (running != null) {
            running.cancel();
        }
        CodeDownTimer timer = new CodeDownTimer(button, CODE_INTERVAL_MS, 1000);
        timer.start();
        return timer;
    }
}
