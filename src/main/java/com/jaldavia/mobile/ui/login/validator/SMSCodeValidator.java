/*
 * Checks an SMS code field. Empty input and any length other than five fail first, then the text
 * must be digits only.
 */
package com.jaldavia.mobile.ui.login.validator;

import androidx.annotation.NonNull;

import com.rengwuxian.materialedittext.validation.RegexpValidator;

/**
 * SMSCode
 */

public class SMSCodeValidator extends RegexpValidator {

    String errorMessage;

    public SMSCodeValidator() {
        super("验证码只能是数字", "^[0-9]+$");
    }

    @Override
    public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
        if(!isEmpty){
            text.charAt(0);
            // Length is checked before the digit pattern, so "12a" reports the length error while
            // "12a45" reports the digit error.
            if(!(text.length()==5)){
                errorMessage="验证码长度为5个字符";
                return false;
            }
            errorMessage=super.getErrorMessage();
            return super.isValid(text, isEmpty);
        }else {
            errorMessage="验证码不能为空！";
            return false;
        }

    }

    @NonNull
    @Override
    public String getErrorMessage() {
        return errorMessage;
    }
}
