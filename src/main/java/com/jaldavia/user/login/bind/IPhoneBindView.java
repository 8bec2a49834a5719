/*
 * Lets the phone-bind presenter push remaining SMS countdown seconds to the screen.
 */
package com.jaldavia.user.login.bind;

public interface IPhoneBindView  {

    void showCountdown(int seconds);
}
