package com.jaldavia.mobile.room.audio;

/**
 * Events of the room's music player, posted with CoreUtils.send.
 */
public class MusicAction {

    /** Asks the room's MusicPlayerView to show itself (the room's music button was tapped). */
    public static class OnShowMusicView {
    }
}
