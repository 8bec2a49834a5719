/*
 * Checks a password field by its length rather than its pattern, keeping the last failure's
 * message for getErrorMessage.
 */
package com.jaldavia.mobile.ui.login.validator;

import androidx.annotation.NonNull;

import com.rengwuxian.materialedittext.validation.RegexpValidator;

public class PasswordValidator extends RegexpValidator {
    String errorMessage;

    public PasswordValidator() {
        super("密码不能为空！", "^.+$");
    }
    @Override
    public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
        if(!isEmpty){
            // Both bounds are inclusive: 6 and 16 characters pass, while 5 or 17 fail.
            if(16>=text.length()&&text.length()>=6){
                return true;
            }
            errorMessage="密码长度6-16个字符";
            return false;
        }else {
            errorMessage="密码不能为空！";
            // Empty text goes to the one-or-more pattern, which rejects it.
            return super.isValid(text, isEmpty);
        }
    }

    @NonNull
    @Override
    public String getErrorMessage() {
        return errorMessage;
    }
}
