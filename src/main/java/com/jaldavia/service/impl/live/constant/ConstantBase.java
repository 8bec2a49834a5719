package com.jaldavia.service.impl.live.constant;

/**
 * Settings of the voice engine that RtcManager creates.
 */
public abstract class ConstantBase {

    /**
     * The voice engine's app id.
     */
    public abstract String getAppId();
}
