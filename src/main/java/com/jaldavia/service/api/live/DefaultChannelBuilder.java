package com.jaldavia.service.api.live;

/**
 * An IChannelBuilder that answers no channel, no user, audience, room type 0 and no keys;
 * callers override what they know.
 */
public abstract class DefaultChannelBuilder implements IChannelBuilder {

    @Override
    public String channelId() {
        return null;
    }

    @Override
    public long uid() {
        return 0;
    }

    @Override
    public boolean isBroadcaster() {
        return false;
    }

    @Override
    public int roomType() {
        return 0;
    }

    @Override
    public String dynamicKey() {
        return null;
    }

    @Override
    public String permissionKey() {
        return null;
    }
}
