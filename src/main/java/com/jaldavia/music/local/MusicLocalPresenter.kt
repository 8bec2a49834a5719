/*
 * Links the local-music screen to the music service. It reads the service's current song list on
 * demand and asks the service to rescan. When the scan succeeds, it passes the result event to the
 * view.
 */
package com.jaldavia.music.local

import com.jaldavia.service.api.music.IMusicService
import com.jaldavia.service.api.music.MusicEvent
import com.jaldavia.ui.mvp.BasePresenter
import com.pelridor.xchat_core.player.bean.LocalMusicInfo
import com.pelridor.xchat_framework.coremanager.CoreManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MusicLocalPresenter : BasePresenter<ILocalView>() {

    /**
     * Computed on each access, so every read asks the service again.
     */
    val localMusic: List<LocalMusicInfo>?
        get() {
            val musicService = CoreManager.getCore(IMusicService::class.java)
            return musicService.requestLocalMusicInfos()
        }

    fun loadMusic() {
        val musicService = CoreManager.getCore(IMusicService::class.java)
        musicService.refreshLocalMusic(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadMusicSuccess(event: MusicEvent.OnLoadMusicSuccess) {
        view?.showLocalMusic(event.musicList)
    }

}
