/*
 * Offers a choice between two PK scoring modes in a focusable popup and marks the current one from
 * byPeople. A tap broadcasts RoomAction.OnPkVoteSelected, with true for the people row or false
 * for the charm row, and then dismisses the popup.
 */
package com.jaldavia.room.pk

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.ui.widget.RelativePopupWindow
import com.dalvenix.core.CoreUtils

class PkVotePop(context: Context, private val byPeople: Boolean) : RelativePopupWindow(context) {

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rootView = inflater.inflate(R.layout.room_popup_pk_vote, null)
        contentView = rootView
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(0x00000000))
        width = context.resources.getDimensionPixelOffset(R.dimen.qb_px_245)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        val llPeople = rootView.findViewById<View>(R.id.room_ll_pk_people)
        val llCharm = rootView.findViewById<View>(R.id.room_ll_pk_charm)
        val tvVote = rootView.findViewById<TextView>(R.id.room_tv_pk_vote)
        // Both rows are set explicitly, and resource 0 clears the other row's background. This way
        // exactly one row looks selected and the header text matches it.
        if (byPeople) {
            llPeople.setBackgroundResource(R.drawable.room_bg_pk_item_select)
            llCharm.setBackgroundResource(0)
            tvVote.text = "以人数PK"
        } else {
            llPeople.setBackgroundResource(0)
            llCharm.setBackgroundResource(R.drawable.room_bg_pk_item_select)
            tvVote.text = "以魅力价值PK"
        }
        // The boolean sent follows the byPeople convention, and RoomPkDialog turns true into
        // pkType 1 and false into pkType 2.
        llPeople.setOnClickListener {
            CoreUtils.send(RoomAction.OnPkVoteSelected(true))
            dismiss()
        }
        llCharm.setOnClickListener {
            CoreUtils.send(RoomAction.OnPkVoteSelected(false))
            dismiss()
        }
    }
}
