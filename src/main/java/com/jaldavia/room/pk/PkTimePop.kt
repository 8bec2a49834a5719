/*
 * Shows a focusable popup that lists six PK durations and highlights the entry given by
 * selectedIndex. When the user taps an item, it broadcasts RoomAction.OnPkTimeSelected and then
 * closes itself. All setup happens in the constructor through initView, so the popup can be
 * anchored as soon as it is built. The indices 1 to 6 used here are the same ones RoomPkDialog
 * turns into 30, 60, 180, 300, 600 and 1200 seconds, so their order must stay in step with that
 * mapping.
 */
package com.jaldavia.room.pk

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.ui.widget.RelativePopupWindow
import com.dalvenix.core.CoreUtils

class PkTimePop(
    context: Context,
    private val selectedIndex: Int
) : RelativePopupWindow(context) {

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with a null parent, so the root's own layout params are ignored and the popup
        // size comes from the width and height set below.
        val rootView = inflater.inflate(R.layout.room_popup_pk_time, null)
        contentView = rootView
        isFocusable = true
        // A fully transparent background drawable lets the layout's own background show through.
        setBackgroundDrawable(ColorDrawable(0x00000000))
        width = context.resources.getDimensionPixelOffset(R.dimen.qb_px_245)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        val tvTime = rootView.findViewById<TextView>(R.id.room_tv_pk_time)
        val tvTime1 = rootView.findViewById<TextView>(R.id.room_tv_pk_time_1)
        val tvTime2 = rootView.findViewById<TextView>(R.id.room_tv_pk_time_2)
        val tvTime3 = rootView.findViewById<TextView>(R.id.room_tv_pk_time_3)
        val tvTime4 = rootView.findViewById<TextView>(R.id.room_tv_pk_time_4)
        val tvTime5 = rootView.findViewById<TextView>(R.id.room_tv_pk_time_5)
        val tvTime6 = rootView.findViewById<TextView>(R.id.room_tv_pk_time_6)
        // Only the matching item gets the selected background and the header text. An index
        // outside 1 to 6 highlights nothing and leaves the header text as the layout defines it.
        when (selectedIndex) {
            1 -> {
                tvTime1.setBackgroundResource(R.drawable.room_bg_pk_item_select)
                tvTime.text = "30秒"
            }
            2 -> {
                tvTime2.setBackgroundResource(R.drawable.room_bg_pk_item_select)
                tvTime.text = "1分钟"
            }
            3 -> {
                tvTime3.setBackgroundResource(R.drawable.room_bg_pk_item_select)
                tvTime.text = "3分钟"
            }
            4 -> {
                tvTime4.setBackgroundResource(R.drawable.room_bg_pk_item_select)
                tvTime.text = "5分钟"
            }
            5 -> {
                tvTime5.setBackgroundResource(R.drawable.room_bg_pk_item_select)
                tvTime.text = "10分钟"
            }
            6 -> {
                tvTime6.setBackgroundResource(R.drawable.room_bg_pk_item_select)
                tvTime.text = "20分钟"
            }
        }
        // Each item sends its own displayed text together with its fixed index, so the label and
        // the index travel as a pair. For example, tapping the third item sends index 3, the value
        // RoomPkDialog maps to 180 seconds.
        tvTime1.setOnClickListener {
            val value = tvTime1.text.toString()
            CoreUtils.send(RoomAction.OnPkTimeSelected(value, 1))
            // Dismissing right after sending means each tap reports at most one selection per
            // popup.
            dismiss()
        }
        tvTime2.setOnClickListener {
            val value = tvTime2.text.toString()
            CoreUtils.send(RoomAction.OnPkTimeSelected(value, 2))
            dismiss()
        }
        tvTime3.setOnClickListener {
            val value = tvTime3.text.toString()
            CoreUtils.send(RoomAction.OnPkTimeSelected(value, 3))
            dismiss()
        }
        tvTime4.setOnClickListener {
            val value = tvTime4.text.toString()
            CoreUtils.send(RoomAction.OnPkTimeSelected(value, 4))
            dismiss()
        }
        tvTime5.setOnClickListener {
            val value = tvTime5.text.toString()
            CoreUtils.send(RoomAction.OnPkTimeSelected(value, 5))
            dismiss()
        }
        tvTime6.setOnClickListener {
            val value = tvTime6.text.toString()
            CoreUtils.send(RoomAction.OnPkTimeSelected(value, 6))
            dismiss()
        }

    }
}
