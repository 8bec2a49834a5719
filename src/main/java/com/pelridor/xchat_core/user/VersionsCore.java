package com.pelridor.xchat_core.user;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * The server's client config, the app-update check and the sensitive-word pattern for chat.
 */
public interface VersionsCore extends IBaseCore {

    /** Fetches the client config; posts CoreUserEvent.OnGetConfigSuccess when it arrives. */
    void getConfig();

    /** Asks whether a newer version exists; posts CoreUserEvent.OnCheckUpdateSuccess if so. */
    void checkVersion();

    /** Fetches the sensitive-word pattern and the level from which it applies. */
    void requestSensitiveWord();

    /** The sensitive-word regular expression; null before it arrived or when there is none. */
    String getSensitiveWordData();

    /** Users of this experience level and above have their chat text checked. */
    int getSensitiveWordLevel();
}
