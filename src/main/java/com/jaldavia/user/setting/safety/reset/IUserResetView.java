/*
 * Callbacks a presenter uses to drive the password reset screen: switch steps, list accounts, run
 * the SMS countdown, and report results.
 */
package com.jaldavia.user.setting.safety.reset;

import com.jaldavia.service.api.user.login.UserAccount;

import java.util.List;

public interface IUserResetView {
    void showStep(int step, long userId);

    void showError(String message);

    void showAccounts(List<UserAccount> accounts);

    void stopCountdown();

    void showWaitDialog();

    void onSmsSent();

    void onResetSuccess();
}
