/*
 * Binds local songs to rows that show the name, the formatted duration and an action icon. In
 * delete mode the icon removes the song from the player list database and from the adapter's data.
 * Otherwise it adds the song to the player list once and marks the item. Both paths redraw the
 * whole list.
 */
package com.jaldavia.music

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.jaldavia.service.api.music.IMusicService
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.xchat_core.player.IPlayerDbCore
import com.pelridor.xchat_core.player.bean.LocalMusicInfo
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.TimeUtils

class MusicAdapter(data: List<LocalMusicInfo>) :
    BaseQuickAdapter<LocalMusicInfo, BaseViewHolder>(R.layout.music_item_local_song, data) {

    /**
     * Set per adapter instance; MusicActivity turns it on when it creates the adapter.
     */
    private var deleteMode = false
    fun setDeleteMode(deleteMode: Boolean) {
        this.deleteMode = deleteMode
    }

    fun isDeleteMode(): Boolean {
        return deleteMode
    }

    protected override fun convert(helper: BaseViewHolder, item: LocalMusicInfo) {
        bindSongItem(helper, item)
    }

    protected fun bindSongItem(helper: BaseViewHolder, item: LocalMusicInfo) {
        val btnAddSong = helper.getView<View>(R.id.music_iv_song_delete) as ImageView
        val songNick =
            helper.getView<View>(R.id.music_tv_song_nick) as TextView
        val songTime =
            helper.getView<View>(R.id.music_tv_song_content) as TextView
        songNick.text = item.getSongName()
        songTime.text =
            TimeUtils.formatDuration(item.getDuration(), "min:sec")
        // The icon is the delete image in delete mode; otherwise it shows added or add depending
        // on isInPlayerList.
        if (deleteMode) {
            btnAddSong.setImageResource(R.drawable.music_song_delete)
        } else {
            if (item.isInPlayerList) {
                btnAddSong.setImageResource(R.drawable.music_is_add_song)
            } else {
                btnAddSong.setImageResource(R.drawable.music_add_song)
            }
        }
        // The listener is reattached on each bind so it captures this row's item, and it reads
        // isDeleteMode at click time rather than at bind time.
        btnAddSong?.setOnClickListener(View.OnClickListener {
            if (isDeleteMode()) {
                CoreManager.getCore(IPlayerDbCore::class.java)
                    .deleteFromPlayerList(item.getLocalId())
                data.remove(item)
                notifyDataSetChanged()
            } else {
                // Songs already in the player list are ignored, so the service is not asked to add
                // a duplicate.
                if (item.isInPlayerList) return@OnClickListener
                CoreManager.getCore(IMusicService::class.java)
                    .addMusicToPlayerList(item)
                item.isInPlayerList = true
                notifyDataSetChanged()
            }
        })
    }
}
