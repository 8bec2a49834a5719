/*
 * Declares, without state or behavior, the callbacks a login screen must implement for progress,
 * errors, account lists, SMS and countdown signals, and login results.
 */
package com.jaldavia.user.login;

import com.jaldavia.service.api.user.login.UserAccount;
import com.jph.takephoto.app.TakePhoto;

import java.util.List;

/**
 * Implementers must also handle TakePhoto's take-result callbacks through this inherited listener.
 */
public interface ILoginView extends TakePhoto.TakeResultListener{

    void showError(String msg);
    void hideProgress();
    void showProgress();
    void showAccounts(List<UserAccount> accounts,int type);
    void onSmsSent();
    void showMessageDialog(String message);
    void finishView();
    void onLoginResult(int loginType,String account,String credential);
    void switchPage(int type,long erBanNo);
    void stopCountdown();
    void onLoginSucceeded(boolean hasMobile, boolean needCompleteInfo);
    void showToast(String msg);
}
