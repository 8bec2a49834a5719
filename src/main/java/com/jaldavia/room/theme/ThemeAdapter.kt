/*
 * Binds each RoomTheme to a row showing its picture, with a highlight background when the theme is
 * checked.
 */
package com.jaldavia.room.theme

import android.widget.FrameLayout
import android.widget.ImageView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.service.api.room.bean.RoomTheme
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ThemeAdapter(data: List<RoomTheme>?) : BaseQuickAdapter<RoomTheme, BaseViewHolder>(R.layout.room_item_theme, data) {
    override fun convert(helper: BaseViewHolder, item: RoomTheme?) {
        bindTheme(helper, item)
    }

    /**
     * Reads isChecked on each bind, so callers change the flag and refresh the adapter to move the
     * highlight.
     */
    protected fun bindTheme(helper: BaseViewHolder, theme: RoomTheme?) {
        val ivTheme = helper.getView<ImageView>(R.id.roomIvTheme)
        val flThemeItem = helper.getView<FrameLayout>(R.id.roomFlThemeItem)
        ImageLoadUtils.loadPlainImage(mContext, theme?.picUrl, ivTheme)
        if (theme!!.isChecked) {
            flThemeItem.setBackgroundResource(R.drawable.room_theme_item_shape)
        } else {
            // Rows are recycled, so clearing the background is needed or a previously checked row
            // would keep its highlight.
            flThemeItem.setBackgroundResource(0)
        }
    }


}
