/*
 * Event holders for music loading and play changes; each one stores its constructor argument and
 * returns it from a getter.
 */
package com.jaldavia.service.api.music;

import com.pelridor.xchat_core.player.bean.LocalMusicInfo;

import java.util.List;

public class MusicEvent {

    public static class OnLoadMusicSuccess {
        private List<LocalMusicInfo> musicList;

        public OnLoadMusicSuccess(List<LocalMusicInfo> musicList) {
            // Stores the caller's list reference, not a copy, so later changes to that list are
            // seen by every receiver.
            this.musicList = musicList;
        }

        public List<LocalMusicInfo> getMusicList() {
            return this.musicList;
        }
    }

    public static class OnMusicPlayChange {
        private int playIndex;

        public OnMusicPlayChange(int playIndex) {
            this.playIndex = playIndex;
        }

        public int getPlayIndex() {
            return this.playIndex;
        }
    }

    /**
     * Same shape as OnLoadMusicSuccess; receivers tell the two apart only by their class.
     */
    public static class OnGetMusicSuccess {
        private List<LocalMusicInfo> musicList;

        public OnGetMusicSuccess(List<LocalMusicInfo> musicList) {
            this.musicList = musicList;
        }

        public List<LocalMusicInfo> getMusicList() {
            return this.musicList;
        }
    }
}
