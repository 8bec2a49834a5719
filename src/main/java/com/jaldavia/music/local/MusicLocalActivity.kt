/*
 * Shows the songs stored on the device and lets the user start a scan for them. On creation it
 * shows the list the music service already holds. A scan started from either scan control runs in
 * the service. Its result comes back through MusicLocalPresenter as a call to showLocalMusic,
 * which switches between the song list and the empty-state scan panel.
 */
package com.jaldavia.music.local

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.music.MusicAdapter
import com.jaldavia.music.R
import com.jaldavia.service.api.music.IMusicService
import com.jaldavia.ui.BaseToolBar
import com.jaldavia.ui.mvp.MVPBaseActivity
import com.pelridor.xchat_core.player.bean.LocalMusicInfo
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.BellToast

class MusicLocalActivity : MVPBaseActivity<ILocalView, MusicLocalPresenter>(), ILocalView {

    private var mAdapter: MusicAdapter? = null

    override fun getContentViewId() = R.layout.music_activity_local

    override fun findView() {
    }

    override fun setView() {
    }

    override fun setListener() {
        findViewById<BaseToolBar>(R.id.musicAddToolBar).setOnLeftImgBtnClickListener { finish() }
        // Both scan controls use the same guard: isRefresh is checked so that a second scan does
        // not start while one is still running.
        findViewById<TextView>(R.id.musicTvScan).setOnClickListener {
            if (!CoreManager.getCore(IMusicService::class.java).isRefresh) {
                BellToast.show("开始扫描...")
                mPresenter.loadMusic()
            } else {
                BellToast.show("正在扫描，请稍后...")
            }
        }
        findViewById<LinearLayout>(R.id.musicLlScan).setOnClickListener {
            if (!CoreManager.getCore(IMusicService::class.java).isRefresh) {
                BellToast.show("开始扫描...")
                mPresenter.loadMusic()
            } else {
                BellToast.show("正在扫描，请稍后...")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 展示本地歌曲的 MVP 设计
        showLocalMusic(mPresenter.localMusic)
    }

    /**
     * A non-empty list hides the scan panel and shows the list and the rescan text. A null or
     * empty list shows only the scan panel.
     */
    override fun showLocalMusic(infos: List<LocalMusicInfo>?) {
        if (infos != null && infos.isNotEmpty()) {
            findViewById<LinearLayout>(R.id.musicLlScan).visibility = View.GONE
            findViewById<RecyclerView>(R.id.musicRvAddRecycler).visibility = View.VISIBLE
            findViewById<TextView>(R.id.musicTvScan).visibility = View.VISIBLE
            bindMusicList(infos)
        } else {
            // 展示 scan 相关控件
            findViewById<LinearLayout>(R.id.musicLlScan).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.musicRvAddRecycler).visibility = View.GONE
            findViewById<TextView>(R.id.musicTvScan).visibility = View.GONE
        }
    }

    /**
     * The first call builds the adapter and a vertical layout manager. Later calls reuse the
     * adapter through setNewData, so the scan-complete toast appears only when a list was already
     * bound.
     */
    private fun bindMusicList(musicList: List<LocalMusicInfo>) {
        if (mAdapter == null) {
            mAdapter = MusicAdapter(musicList).apply {
                // Local songs are shown with delete mode turned off.
                setDeleteMode(false)
            }
            val linearLayoutLayoutManager = WrapContentLLManager(this)
            linearLayoutLayoutManager.orientation = LinearLayout.VERTICAL
            findViewById<RecyclerView>(R.id.musicRvAddRecycler).layoutManager = linearLayoutLayoutManager
            findViewById<RecyclerView>(R.id.musicRvAddRecycler).adapter = mAdapter
        } else {
            mAdapter?.setNewData(musicList)
            BellToast.show("扫描完成")
        }
    }

    override fun createPresenter(): MusicLocalPresenter = MusicLocalPresenter()

}
