package com.pelridor.xchat_core.auth;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * The signed-in account: its uid and the ticket that every request carries, plus the few account
 * requests made outside the login flow (SMS code, phone binding, password check).
 */
public interface IAuthCore extends IBaseCore {

    /** The signed-in uid; 0 when nobody is signed in. */
    long getCurrentUid();

    /** The ticket (access token) sent with requests; "" when nobody is signed in. */
    String getTicket();

    /**
     * Takes the account the login flow got from the server, keeps it (also across a restart) and
     * signs in to the IM with it.
     */
    void setAccountInfo(AccountInfo accountInfo);

    /** Forgets the account and signs out of the IM. */
    void logout();

    /**
     * Asks the server to send an SMS code to phone; type 1 = pay password, 2 = phone binding.
     * Success posts OldLoginEvent.OnGetSmsSuccess and calls IAuthClient.onGetSMSCode.
     */
    void requestSMSCode(String phone, int type);

    /** Binds phone with the SMS code; answers through IAuthClient.onBinderPhone(Fail). */
    void binderPhone(String phone, String smsCode);

    /** Asks whether a login password is set; answers through IAuthClient.onSetPassWord(Fail). */
    void checkSetPwd();
}
