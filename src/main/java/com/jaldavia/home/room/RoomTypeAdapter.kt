/*
 * Adapter for the room-type choices shown when creating a room, with one check flag per position
 * kept in checks. The first type starts checked. Binding the checked row marks its layout
 * selected, colors its name black, records its roomType in selectedType and saves it through the
 * home service's manager, while other rows get white text. A click rebuilds the flags so only the
 * clicked position is checked, saves that row's type and rebinds all rows so the highlight moves.
 */
package com.jaldavia.home.room

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import com.jaldavia.home.R
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.service.api.room.bean.RoomType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.xchat_framework.coremanager.CoreManager

/**
 * 创建房间时房间选择
 */
class RoomTypeAdapter : BaseQuickAdapter<RoomType, BaseViewHolder> {
    //点选中的房间类型
    var selectedType = 0
    var checks = mutableListOf<IsCheck>()
        private set
    constructor(data: List<RoomType?>?) : super(R.layout.room_adapter_type, data) {
        checks.clear()
        if (null != data)
            // For two types the flags start as true, false; null data leaves checks empty.
            for (i in 1..data.size) {
                val isCheck = IsCheck()
                isCheck.isChecked = i == 1
                checks.add(isCheck)
            }
    }

    override fun convert(helper: BaseViewHolder, item: RoomType?) {
        bindType(helper, item)
    }

    protected fun bindType(helper: BaseViewHolder, roomType: RoomType?) {
        val llEntertainment = helper.getView<LinearLayout>(R.id.coom_ll_entertainment)
        if (null == roomType) {//空type占位
            llEntertainment.visibility = View.INVISIBLE
            return
        }
        llEntertainment.visibility = View.VISIBLE
        helper.setText(R.id.roomTvType, roomType.name)
        // Because this runs on every rebind, saveRoomType is called again each time the checked
        // row is drawn.
        if (checks[helper.adapterPosition].isChecked) {
            llEntertainment.isSelected = true
            selectedType = roomType.roomType
            //保存创建的房间类型
            CoreManager.getCore(IHomeService::class.java).homeMgr.saveRoomType(roomType.roomType)
            helper.setTextColor(R.id.roomTvType, Color.parseColor("#000000"))
        } else {
            llEntertainment.isSelected = false
            helper.setTextColor(R.id.roomTvType, Color.parseColor("#FFFFFF"))
        }
        helper.setOnClickListener(R.id.coom_ll_entertainment) {
            if (checks[helper.adapterPosition].isChecked) {//切换选中
                llEntertainment.isSelected = true
                setCheck(helper.adapterPosition, true)
                helper.setTextColor(R.id.roomTvType, Color.parseColor("#000000"))
                selectedType = roomType.roomType
            } else {
                llEntertainment.isSelected = true
                setCheck(helper.adapterPosition, true)
                helper.setTextColor(R.id.roomTvType, Color.parseColor("#FFFFFF"))
            }
            selectType(roomType)
            CoreManager.getCore(IHomeService::class.java).homeMgr.saveRoomType(roomType.roomType)
            notifyDataSetChanged()
        }
    }

    /**
     * Sets all flags to false, then replaces the one at position, so position must be below
     * data.size.
     */
    private fun setCheck(position: Int, isChecked: Boolean) {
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
    //传入房间类型，更改选中的房间类型
    private fun selectType(roomType: RoomType?): Int {
        if (null != roomType) {
            selectedType = roomType.roomType
            return selectedType
        }
        return 0
    }

    class IsCheck {
        var isChecked: Boolean = false
    }
}
