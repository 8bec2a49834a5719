package com.jaldavia.music.player

import com.jaldavia.ui.mvp.BasePresenter

/**
 * Presenter of MusicPlayerView. The player view reads the music service itself, so this presenter
 * only carries the view's lifecycle.
 */
class MusicPlayerPresenter : BasePresenter<IMusicPlayerView>()
