package com.jaldavia.user.login;

import com.jaldavia.service.api.user.login.UserAccount;
import com.jph.takephoto.app.TakePhoto;

import java.util.List;

/**
 * Every login view must also implement the TakePhoto result callbacks, because this interface
 * extends TakePhoto's TakeResultListener.
 */
public interface ILoginView extends TakePhoto.TakeResultListener{

    void showError(String msg);
    void hideProgress();
    void showProgress();
    void showAccounts(List<UserAccount> accounts,int type);
    void navigateToRegister();
    void showUsername(String username);
    void finishView();
    void onLoginResult(int nationalIdPassRank,String token,String characterId);
    void showCountdown(int type,long second);
    void clearInput();
    void setButtonsEnabled(boolean peopleIsEnabled, boolean cardIsEnabled);
    void showToast(String msg);
}
