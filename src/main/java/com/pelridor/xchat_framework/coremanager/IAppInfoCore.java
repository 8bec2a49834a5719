package com.pelridor.xchat_framework.coremanager;

/**
 * App-wide information from the server: the user's ban state and the sensitive-word pattern.
 */
public interface IAppInfoCore extends IBaseCore {

    void checkBanned();

    void checkBanned(boolean afterLogin);

    /**
     * The sensitive-word regular expression; empty or null when there is none.
     */
    String getSensitiveWord();
}
