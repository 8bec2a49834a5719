/*
 * View contract the reset presenter calls once the new password is accepted.
 */
package com.jaldavia.user.login.reset;

public interface IResetPasswordView {

    void showFindResult();

}
