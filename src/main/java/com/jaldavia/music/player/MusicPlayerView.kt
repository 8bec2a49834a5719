/*
 * Frame-layout view for the music player that inflates its layout and creates its presenter. Its
 * init hooks are empty and add no listeners or data.
 */
package com.jaldavia.music.player

import android.content.Context
import com.jaldavia.music.R
import com.jaldavia.ui.mvp.MVPBaseFrameLayout

class MusicPlayerView(context: Context) : MVPBaseFrameLayout<IMusicPlayerView, MusicPlayerPresenter>(context), IMusicPlayerView {

    override fun initView() {
    }

    override fun initListener() {
    }

    override fun initData() {
    }

    override fun getContentViewId() = R.layout.music_view_player

    override fun createPresenter(): MusicPlayerPresenter = MusicPlayerPresenter()
}
