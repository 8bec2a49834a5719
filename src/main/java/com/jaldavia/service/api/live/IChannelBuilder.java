package com.jaldavia.service.api.live;

/**
 * What ILiveService needs to join a voice channel. Each value is read when the join runs.
 */
public interface IChannelBuilder {

    String channelId();

    long uid();

    boolean isBroadcaster();

    int roomType();

    /**
     * The channel token.
     */
    String dynamicKey();

    /**
     * The room's voice key.
     */
    String permissionKey();
}
