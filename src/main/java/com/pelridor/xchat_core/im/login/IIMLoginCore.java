package com.pelridor.xchat_core.im.login;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * Sign-in to the IM (NetEase NIM) with the account the auth core got from the server.
 */
public interface IIMLoginCore extends IBaseCore {

    /** Signs in to the IM; account is the uid, token the account's IM token. */
    void login(String account, String token);

    void logout();

    boolean isImLogin();

    /**
     * Starts (true) or stops watching the IM sign-in state; a kick-out then posts
     * ImLoginEvent.OnKicout.
     */
    void registAuthServiceObserver(boolean register);
}
