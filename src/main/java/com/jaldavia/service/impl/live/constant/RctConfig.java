package com.jaldavia.service.impl.live.constant;

/**
 * The voice engine settings of this app. The app id is a placeholder, like the other SDK keys of
 * the app; a real build puts its own id here.
 */
public class RctConfig extends ConstantBase {

    private static final String APP_ID = "YOUR_AGORA_APP_ID";

    @Override
    public String getAppId() {
        return APP_ID;
    }
}
