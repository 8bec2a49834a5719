/*
 * Adapter for the room-tag grid shown when creating a room, which shows each tag's optPic image
 * when checked and its defPic otherwise. It keeps a parallel list of check flags by position, with
 * the first tag checked at the start. A click rebuilds that list so only the clicked position is
 * checked, then rebinds every row, and binding the checked row records its tag id in selectedId.
 */
package com.jaldavia.home.room

import android.view.View
import android.widget.ImageView
import com.jaldavia.home.R
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.room.bean.RoomTag
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 创建房间时分类
 */
class RoomTagAdapter : BaseQuickAdapter<RoomTag, BaseViewHolder> {
    var checks = mutableListOf<IsCheck>()
        private set
    //点选中的房间标签
    var selectedId = 0

    /**
     * With three tags, checks starts as true, false, false; with null data it stays empty.
     */
    constructor(data: List<RoomTag?>?) : super(R.layout.room_adapter_tag, data) {
        checks.clear()
        if (null != data)
            for (i in 1..data.size) {
                val isCheck = IsCheck()
                isCheck.isChecked = i == 1
                checks.add(isCheck)
            }
    }

    override fun convert(helper: BaseViewHolder, item: RoomTag?) {
        bindTag(helper, item)
    }

    protected fun bindTag(helper: BaseViewHolder, roomTag: RoomTag?) {
        val ivTag = helper.getView<ImageView>(R.id.roomIvTag)
        // Null entries keep their grid cell but hide the image.
        if (null == roomTag) {//空tag占位
            ivTag.visibility = View.INVISIBLE
            return
        }
        ivTag.visibility = View.VISIBLE
        if (checks[helper.adapterPosition].isChecked) {
            ImageLoadUtils.loadPlainImage(mContext, roomTag.optPic, ivTag)
            selectedId = roomTag.id
        } else
            ImageLoadUtils.loadPlainImage(mContext, roomTag.defPic, ivTag)
        helper.setOnClickListener(R.id.roomIvTag) {
            if (checks[helper.adapterPosition].isChecked) {//切换选中
                ImageLoadUtils.loadPlainImage(mContext, roomTag.defPic, ivTag)
                setCheck(helper.adapterPosition, true)
                selectedId = roomTag.id
            } else {
                ImageLoadUtils.loadPlainImage(mContext, roomTag.optPic, ivTag)
                setCheck(helper.adapterPosition, true)
            }
            selectTag(roomTag)
            notifyDataSetChanged()
        }
    }
    //切换标签，选中为true
    private fun setCheck(position: Int, isChecked: Boolean) {
        // Resets every flag to false, then puts the given flag at position, so position must be
        // below the data size; for position 2 of three tags the result is false, false, true.
        checks.clear()
        for (i in 1..data.size) {
            val isCheck = IsCheck()
            isCheck.isChecked = false
            checks.add(isCheck)
        }
        val isCheck = IsCheck()
        isCheck.isChecked = isChecked
        checks[position] = isCheck
    }

    private fun selectTag(roomTag: RoomTag?): Int {
        if (null != roomTag) {
            selectedId = roomTag.id
            return selectedId
        }
        return 0
    }

    class IsCheck {
        var isChecked: Boolean = false
    }
}
