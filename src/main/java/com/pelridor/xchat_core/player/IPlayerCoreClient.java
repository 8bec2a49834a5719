package com.pelridor.xchat_core.player;

import com.pelridor.xchat_core.player.bean.LocalMusicInfo;

/**
 * Receives the music player's notifications (CoreManager.notifyClients).
 */
public interface IPlayerCoreClient {

    default void onMusicPlaying(LocalMusicInfo localMusicInfo) {
    }

    default void onMusicPause(LocalMusicInfo localMusicInfo) {
    }

    default void onMusicStop() {
    }

    default void onCurrentMusicUpdate(LocalMusicInfo localMusicInfo) {
    }

    /** The room's player list changed. */
    default void onPlayerListChanged() {
    }
}
