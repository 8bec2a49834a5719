/*
 * View contract letting the phone-login presenter push the SMS resend countdown to the screen.
 */
package com.jaldavia.user.login.phone;

public interface IPhoneLoginView {

    void updateCountdown(int seconds);

}
