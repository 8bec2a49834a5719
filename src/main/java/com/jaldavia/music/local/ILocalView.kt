package com.jaldavia.music.local

import com.pelridor.xchat_core.player.bean.LocalMusicInfo

/**
 * Receives a list of local songs from a presenter; the list may be null or empty.
 */
interface ILocalView {
    fun showLocalMusic(infos: List<LocalMusicInfo>?)
}
