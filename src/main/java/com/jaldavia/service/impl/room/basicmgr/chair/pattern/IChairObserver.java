package com.jaldavia.service.impl.room.basicmgr.chair.pattern;

/**
 * Told by ChairCtrl when chairs, mic states or the local speaker switch change.
 */
public interface IChairObserver {

    /**
     * @param isMasterChanged true while the local user sits on a chair
     */
    void onChairPlayerChange(boolean isMasterChanged);

    void onChairMute(boolean mute, long targetChairId);

    void onRemoteMute(boolean mute);

    void onSpeakOnOff(boolean isSpeakOnOff);
}
