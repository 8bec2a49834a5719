/*
 * Connects a music view to the shared music service. Query, pause, next and play calls go to the
 * service found through CoreManager. Results come back later as EventBus events, which are passed
 * to the attached view on the main thread.
 */
package com.jaldavia.music

import com.jaldavia.service.api.music.IMusicService
import com.jaldavia.service.api.music.MusicEvent
import com.jaldavia.ui.mvp.BasePresenter
import com.pelridor.xchat_core.player.bean.LocalMusicInfo
import com.pelridor.xchat_framework.coremanager.CoreManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MusicPresenter : BasePresenter<IMusicView>() {

    fun queryLocalMusic() {
        val musicService = CoreManager.getCore(IMusicService::class.java)
        musicService.queryLocalMusic()
    }

    fun pauseMusic() {
        val musicService = CoreManager.getCore(IMusicService::class.java)
        musicService.pause()
    }

    /**
     * Returns the value from the service's playNext without changing it.
     */
    fun playNextMusic(): Int {
        val musicService = CoreManager.getCore(IMusicService::class.java)
        return musicService.playNext()
    }

    fun playSong(info: LocalMusicInfo?): Int {
        val musicService = CoreManager.getCore(IMusicService::class.java)
        return musicService.play(info)
    }

    /**
     * EventBus delivers this on the main thread. The view is nullable, so an event that arrives
     * after the view is detached is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMusicSuccess(event: MusicEvent.OnGetMusicSuccess) {
        view?.onMusicListChanged(event.musicList)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMusicPlayChange(event: MusicEvent.OnMusicPlayChange) {
        view?.onMusicStateChanged(event.playIndex)
    }

}
