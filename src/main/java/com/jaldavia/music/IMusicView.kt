/*
 * Callbacks through which the music screen receives playback-state changes and song-list updates.
 */
package com.jaldavia.music

import com.pelridor.xchat_core.player.bean.LocalMusicInfo

interface IMusicView {

    fun onMusicStateChanged(state: Int)

    fun onMusicListChanged(list: List<LocalMusicInfo>?)
}
