/*
 * Checks an account field for login and registration. Empty input fails with its own message, and
 * other input must fully match the digit pattern.
 */
package com.jaldavia.mobile.ui.login.validator;

import androidx.annotation.NonNull;

import com.rengwuxian.materialedittext.validation.RegexpValidator;

/**
 * 登陆注册校验
 */

public class AccountValidator extends RegexpValidator {
    String errorMessage;

    /** An ID number or an 11-digit phone number: 4 to 11 digits. */
    public AccountValidator() {
        super("账号格式不正确", "^[0-9]{4,11}$");
    }

    @Override
    public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
        if (!isEmpty){
            text.charAt(0);
            // The format message is stored before the check, so input like "12ab" reports the
            // format error.
            errorMessage=super.getErrorMessage();
            return super.isValid(text, isEmpty);
        }
        else {
            errorMessage="账号不能为空！";
        }
       return false;
    }



    @Override
    @NonNull
    public String getErrorMessage() {
        return errorMessage;
    }
}
