/*
 * Shows a music player screen backed by the shared IMusicService core. The toolbar, play controls
 * and three seek bars read state from that service and push changes back to it, while
 * MusicPresenter loads the local song list and handles play requests. Results come back through
 * IMusicView: onMusicListChanged fills or empties the list, and onMusicStateChanged re-reads the
 * current song and calls refreshPlayerView. refreshPlayerView starts a repeating EasyTimer while
 * the state is 1 (playing) and stops it otherwise. The timer's task moves the song bar and the
 * elapsed-time label, and views are looked up with findViewById on each use rather than kept in
 * fields.
 */
package com.jaldavia.music

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import android.widget.TextView

import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.music.local.MusicLocalActivity
import com.jaldavia.service.api.music.IMusicService
import com.jaldavia.ui.BaseToolBar
import com.jaldavia.ui.mvp.MVPBaseActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalvenix.core.util.EasyTimer
import com.dalvenix.core.util.TimeUtil
import com.pelridor.xchat_core.player.bean.LocalMusicInfo
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.BellToast

class MusicActivity : MVPBaseActivity<IMusicView, MusicPresenter>(), OnSeekBarChangeListener,
    IMusicView {

    /**
     * Created on the first non-empty list in bindAdapter and reused after that; it stays null
     * until then, so calls on it use ?. where no list may have arrived yet.
     */
    private var musicAdapter: MusicAdapter? = null
    /**
     * Snapshot of the service's current song, re-read in setView and onMusicStateChanged; null
     * makes refreshPlayerView show the idle layout.
     */
    private var currentMusic: LocalMusicInfo? = null
    /**
     * Null whenever progress polling is stopped; stopProgressTimer clears it, so the next start
     * builds a fresh timer.
     */
    private var progressTimer: EasyTimer? = null
    override fun findView() {}

    override fun createPresenter(): MusicPresenter {
        return newPresenter()
    }

    protected fun newPresenter(): MusicPresenter {
        return MusicPresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.music_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts loading the local song list, which arrives later through onMusicListChanged; the
        // !! throws if mPresenter has not been assigned by this point.
        mPresenter!!.queryLocalMusic()
    }

    override fun setView() {
        val musicSbMusicBar = findViewById<View>(R.id.musicSbMusicBar) as SeekBar
        // The listener is attached before the progress is set, so setting it fires
        // onProgressChanged when the value differs from the current one. That call writes the
        // percentage label and passes the same value back through seekVolume.
        musicSbMusicBar.max = 100
        (findViewById<View>(R.id.musicSbMusicBar) as SeekBar).setOnSeekBarChangeListener(this)
        (findViewById<View>(
            R.id.musicSbMusicBar
        ) as SeekBar).progress =
            CoreManager.getCore(IMusicService::class.java)
                .getCurrentVolume()
        // Song position bar, in percent of the track; the timer drives its progress, and only user
        // drags seek.
        val musicSbSongBar = findViewById<View>(R.id.musicSbSongBar) as SeekBar
        musicSbSongBar.max = 100
        (findViewById<View>(R.id.musicSbSongBar) as SeekBar).setOnSeekBarChangeListener(this)
        // This bar shows half the service's recording volume, so a service value of 160 appears as
        // 80; onProgressChanged doubles it back when writing.
        val musicSbPeopleMusicBar = findViewById<View>(R.id.musicSbPeopleMusicBar) as SeekBar
        musicSbPeopleMusicBar.max = 100
        (findViewById<View>(R.id.musicSbPeopleMusicBar) as SeekBar).setOnSeekBarChangeListener(this)
        (findViewById<View>(
            R.id.musicSbPeopleMusicBar
        ) as SeekBar).progress =
            CoreManager.getCore(IMusicService::class.java)
                .getCurrentRecordingVolume() / 2
        // Read after the bars are set up so that refreshPlayerView can choose between the playing
        // and idle layouts.
        currentMusic =
            CoreManager.getCore(IMusicService::class.java)
                .getCurrent()
        refreshPlayerView()
    }

    override fun setListener() {
        (findViewById<View>(R.id.musicToolBar) as BaseToolBar).setOnLeftImgBtnClickListener { finish() }
        (findViewById<View>(R.id.musicToolBar) as BaseToolBar).setOnRightImgBtnClickListener {
            // The right toolbar button opens the local music screen.
            startActivity(
                Intent(
                    this@MusicActivity,
                    MusicLocalActivity::class.java
                )
            )
        }
        (findViewById<View>(R.id.musicIvLocal) as ImageView).setOnClickListener { view: View? ->
            if ((findViewById<View>(R.id.musicLLAll) as LinearLayout).visibility == View.VISIBLE) {
                (findViewById<View>(R.id.musicLLAll) as LinearLayout).visibility = View.GONE
                (findViewById<View>(R.id.musicLLPeople) as LinearLayout).visibility = View.GONE
            } else {
                (findViewById<View>(R.id.musicLLAll) as LinearLayout).visibility = View.VISIBLE
                (findViewById<View>(R.id.musicLLPeople) as LinearLayout).visibility = View.VISIBLE
            }
        }

        (findViewById<View>(R.id.musicIvSongPlay) as ImageView).setOnClickListener { view: View? ->
            val musicState =
                CoreManager.getCore(IMusicService::class.java)
                    .getState()
            // 1: playing, 2: paused
            if (musicState == 1) {
                // State 1 pauses; state 2 calls playSong with null; any other state asks the
                // presenter for the next song.
                mPresenter!!.pauseMusic()
            } else if (musicState == 2) {
                val result = mPresenter!!.playSong(null)
                if (result < 0) {
                    // Any negative result from playSong is reported as a playback failure caused
                    // by a file error.
                    BellToast.show("播放失败，文件异常")
                }
            } else {
                val result = mPresenter!!.playNextMusic()
                if (result < 0) {
                    // -3 is reported as an empty playlist and any other negative code as a file
                    // error, the same mapping showPlayResultToast uses.
                    if (result == -3) {
                        BellToast.show("播放列表中还没有歌曲哦！")
                    } else {
                        BellToast.show("播放失败，文件异常")
                    }
                }
            }
        }
        (findViewById<View>(R.id.musicIvPre) as ImageView).setOnClickListener { v: View? ->
            val musicListMusicInfos: List<LocalMusicInfo?>? =
                CoreManager.getCore(IMusicService::class.java)
                    .getPlayerListMusicInfos()
            // When the player list is null or empty the call is skipped entirely, so nothing
            // happens and no toast appears.
            if (musicListMusicInfos != null && musicListMusicInfos.size > 0) {
                val result =
                    CoreManager.getCore(IMusicService::class.java)
                        .playForward()
                // A negative result becomes a toast through showPlayResultToast.
                if (result < 0) {
                    showPlayResultToast(result)
                }
            }
        }
        (findViewById<View>(R.id.musicIvNext) as ImageView).setOnClickListener { v: View? ->
            val musicListMusicInfos: List<LocalMusicInfo?>? =
                CoreManager.getCore(IMusicService::class.java)
                    .getPlayerListMusicInfos()
            // Same guard as the previous button, then advances with playNext.
            if (musicListMusicInfos != null && musicListMusicInfos.size > 0) {
                val result =
                    CoreManager.getCore(IMusicService::class.java)
                        .playNext()
                if (result < 0) {
                    showPlayResultToast(result)
                }
            }
        }
    }

    /**
     * Maps a negative play result to a toast: -3 means the playlist has no songs yet, and every
     * other value means a file error.
     */
    private fun showPlayResultToast(result: Int) {
        if (result == -3) {
            BellToast.show("播放列表中还没有歌曲哦！")
        } else {
            BellToast.show("播放失败，文件异常")
        }
    }

    override fun onMusicListChanged(list: List<LocalMusicInfo>?) {
        // A null or empty list shows the empty placeholder and hides the list and the bottom bar;
        // bindAdapter is not called, so the adapter keeps its old data.
        if (list == null || list.isEmpty()) {
            (findViewById<View>(R.id.musicLlEmpty) as LinearLayout).visibility = View.VISIBLE
            (findViewById<View>(R.id.musicRvMyRecycler) as RecyclerView).visibility = View.GONE
            (findViewById<View>(R.id.musicLlBottom) as LinearLayout).visibility = View.GONE
        } else {
            (findViewById<View>(R.id.musicLlEmpty) as LinearLayout).visibility = View.GONE
            (findViewById<View>(R.id.musicRvMyRecycler) as RecyclerView).visibility = View.VISIBLE
            (findViewById<View>(R.id.musicLlBottom) as LinearLayout).visibility = View.VISIBLE
            bindAdapter(list)
        }
    }

    /**
     * The first call builds the adapter in delete mode, installs a vertical wrap-content layout
     * manager and wires item clicks; later calls only swap the data with setNewData.
     */
    private fun bindAdapter(list: List<LocalMusicInfo>) {
        if (musicAdapter == null) {
            musicAdapter = MusicAdapter(list)
            musicAdapter?.setDeleteMode(true)
            val linearLayoutManager = WrapContentLLManager(this)
            linearLayoutManager.orientation = OrientationHelper.VERTICAL
            (findViewById<View>(R.id.musicRvMyRecycler) as RecyclerView).layoutManager =
                linearLayoutManager
            (findViewById<View>(R.id.musicRvMyRecycler) as RecyclerView).adapter = musicAdapter
            musicAdapter!!.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
                val localMusicInfo = musicAdapter!!.data[position]
                mPresenter!!.playSong(localMusicInfo)
            }
        } else {
            musicAdapter!!.setNewData(list)
        }
    }

    private fun refreshPlayerView() {
        // With a current song, shows both volume panels and the song name, picks the play icon for
        // state 1 or any other state, fills the elapsed and total time, and starts polling.
        if (currentMusic != null) {
            (findViewById<View>(R.id.musicLLAll) as LinearLayout).visibility = View.VISIBLE
            (findViewById<View>(R.id.musicLLPeople) as LinearLayout).visibility = View.VISIBLE
            (findViewById<View>(R.id.musicTvSongName) as TextView).text =
                currentMusic?.getSongName()
            val state =
                CoreManager.getCore(IMusicService::class.java)
                    .getState()
            if (state == 1) {
                (findViewById<View>(R.id.musicIvSongPlay) as ImageView).setImageResource(R.drawable.music_btn_play)
            } else {
                (findViewById<View>(R.id.musicIvSongPlay) as ImageView).setImageResource(R.drawable.music_btn_pause)
            }
            setCurrentTimeText(
                CoreManager.getCore(IMusicService::class.java)
                    .getCurrentMusicTime()
            )
            setTotalTimeText(
                CoreManager.getCore(IMusicService::class.java)
                    .getMusicAllTime()
            )
            startProgressTimer()
        } else {
            (findViewById<View>(R.id.musicTvSongName) as TextView).text = "暂无歌曲播放"
            (findViewById<View>(R.id.musicLLAll) as LinearLayout).visibility = View.GONE
            (findViewById<View>(R.id.musicLLPeople) as LinearLayout).visibility = View.GONE
            // With no current song, both time labels read zero and polling stops.
            setCurrentTimeText(0)
            setTotalTimeText(0)
            stopProgressTimer()
        }
    }

    private fun setCurrentTimeText(time: Int) {
        (findViewById<View>(R.id.musicTVSongCurrentTime) as TextView).text =
            TimeUtil.formatTime(time)
    }

    private fun setTotalTimeText(time: Int) {
        (findViewById<View>(R.id.musicTVSongAllTime) as TextView).text =
            TimeUtil.formatTime(time)
    }

    /**
     * Runs only when the service reports state 1; any other state stops the timer instead.
     */
    private fun startProgressTimer() {
        if (CoreManager.getCore(IMusicService::class.java)
                .getState() == 1
        ) {
            if (progressTimer == null) {
                progressTimer = EasyTimer()
            }
            // Returns early when the timer is already running, so repeated refreshes do not
            // install a second task.
            if (progressTimer!!.isRunning) {
                return
            }
            // Each tick moves the song bar and updates the elapsed-time label from the service.
            progressTimer!!.setInterval(1000)
            progressTimer!!.setTask(Runnable {
                setSongProgress()
                setCurrentTimeText(
                    CoreManager.getCore(IMusicService::class.java)
                        .getCurrentMusicTime()
                )
            })
            progressTimer!!.start()
        } else {
            stopProgressTimer()
        }
    }

    private fun stopProgressTimer() {
        if (progressTimer != null) {
            progressTimer?.stop()
            progressTimer = null
        }
    }

    /**
     * Converts the position to a percent with integer division: 30 of 120 gives 100*30/120 = 25. A
     * total of 0 or less sets 0, which avoids dividing by zero.
     */
    private fun setSongProgress() {
        val currentMusicTime =
            CoreManager.getCore(IMusicService::class.java)
                .getCurrentMusicTime()
        val musicAllTime =
            CoreManager.getCore(IMusicService::class.java)
                .getMusicAllTime()
        // 设置进度
        if (musicAllTime > 0) {
            val progress = 100 * currentMusicTime / musicAllTime
            (findViewById<View>(R.id.musicSbSongBar) as SeekBar).progress = progress
        } else {
            (findViewById<View>(R.id.musicSbSongBar) as SeekBar).progress = 0
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    /**
     * Identifies the bar by reference, comparing it with a fresh findViewById lookup.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (seekBar === findViewById<View>(R.id.musicSbMusicBar)) {
            CoreManager.getCore(IMusicService::class.java)
                .seekVolume(progress)
            (findViewById<View>(R.id.musicTvVoiceNumber) as TextView).text =
                "$progress%"
        } else if (seekBar === findViewById<View>(R.id.musicSbPeopleMusicBar)) {
            // Writes twice the slider value, so slider 40 sets a recording volume of 80.
            CoreManager.getCore(IMusicService::class.java)
                .seekRecordingVolume(progress * 2)
            (findViewById<View>(R.id.musicTvPeopleNumber) as TextView).text =
                "$progress%"
        } else if (seekBar === findViewById<View>(R.id.musicSbSongBar)) {
            // Only user drags seek; timer updates arrive with fromUser false and must not seek the
            // track back.
            if (fromUser) {
                // Converts percent to time using the total: a total of 240 at 50 gives 240*50/100
                // = 120.
                val currentTime =
                    CoreManager.getCore(IMusicService::class.java)
                        .getMusicAllTime() * progress / 100
                CoreManager.getCore(IMusicService::class.java)
                    .setCurrentMusicTime(currentTime)
                // Reads the time back from the service instead of using currentTime, so the label
                // shows the position the service holds.
                setCurrentTimeText(
                    CoreManager.getCore(IMusicService::class.java)
                        .getCurrentMusicTime()
                )
            }
        }
    }

    override fun onMusicStateChanged(state: Int) {
        // On state 1 the rows are redrawn; after every state change the current song is re-read
        // and the controls and timer are refreshed.
        if (1 == state) {
            musicAdapter?.notifyDataSetChanged()
        }
        currentMusic =
            CoreManager.getCore(IMusicService::class.java)
                .getCurrent()
        refreshPlayerView()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops polling so the timer task no longer updates this activity's views.
        stopProgressTimer()
    }
}
