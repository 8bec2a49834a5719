/*
 * Bottom-sheet dialog where the user sets up a PK by picking member A and member B, a vote mode
 * and a duration, then starts it through RoomPkPresenter. The vote and time popups and the member
 * pickers only broadcast or open other dialogs. The chosen values are applied through the IPkView
 * methods, which store them in votePeople, timeIndex, memberA and memberB. The start button reads
 * that state, builds a PkVoteInfo and hands it to the presenter, and closeDialog lets the
 * presenter dismiss the dialog.
 */
package com.jaldavia.room.pk

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jaldavia.mobile.BaseApp
import com.jaldavia.mobile.ui.common.widget.CircleImageView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.room.pk.people.PkPeopleDialog
import com.jaldavia.room.pk.record.PkRecordDialog
import com.jaldavia.ui.mvp.BasePresenter
import com.jaldavia.ui.mvp.MVPBaseDialog
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.pk.bean.PkVoteInfo

class RoomPkDialog(context: Context) : MVPBaseDialog<IPkView, RoomPkPresenter>(context, R.style.GiftBottomSheetDialog),
    IPkView {
    /**
     * The defaults are scoring by people and time index 1, which the start button turns into 30
     * seconds.
     */
    private var votePeople = true
    private var timeIndex = 1

    override fun createPresenter(): RoomPkPresenter = buildPresenter()

    override fun initView() {

    }

    override fun getContentViewId(): Int = R.layout.room_dialog_pk

    protected fun buildPresenter(): RoomPkPresenter = RoomPkPresenter()

    override fun onStart() {
        super.onStart()
        // Reapplied on every start: the window is pinned to the bottom at full width and content
        // height, with a transparent background.
        window?.run {
            val attrs = attributes
            attrs.gravity = Gravity.BOTTOM
            attrs.width = WindowManager.LayoutParams.MATCH_PARENT
            attrs.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = attrs
            val color = ContextCompat.getColor(BaseApp.application, android.R.color.transparent)
            val backgroundDrawable = ColorDrawable(color)
            setBackgroundDrawable(backgroundDrawable)
        }
    }

    override fun initData() {
        setCanceledOnTouchOutside(true)
    }

    /**
     * Each stays null until setPkMember accepts a member for that side, and the start button does
     * nothing while either is null.
     */
    private var memberA: IMChatRoomMember? = null
    private var memberB: IMChatRoomMember? = null


    override fun initListener() {
        findViewById<ImageView>(R.id.roomIvPkClose)!!.setOnClickListener {
            dismiss()
        }
        findViewById<ImageView>(R.id.roomIvPkRecord)!!.setOnClickListener {
            PkRecordDialog(context).show()
        }
        findViewById<RelativeLayout>(R.id.roomRlPkSelectA)!!.setOnClickListener {
            PkPeopleDialog(context, true).show()
        }
        findViewById<RelativeLayout>(R.id.roomRlPkSelectB)!!.setOnClickListener {
            PkPeopleDialog(context, false).show()
        }
        findViewById<FrameLayout>(R.id.roomFlPkVote)!!.setOnClickListener {
            // The popup receives the current state so it can highlight it, but it does not change
            // votePeople itself.
            PkVotePop(context, votePeople).showAtAnchor(findViewById<FrameLayout>(R.id.roomFlPkVote), 4, 0, 0, 0)
        }
        findViewById<FrameLayout>(R.id.roomFlPkTime)!!.setOnClickListener {
            PkTimePop(context, timeIndex).showAtAnchor(findViewById<FrameLayout>(R.id.roomFlPkTime), 4, 0, 0, 0)
        }
        findViewById<ImageView>(R.id.roomIvPkStart)!!.setOnClickListener {
            if (memberA != null && memberB != null) {
                val pkVoteInfo = PkVoteInfo()
                // Accounts must parse as Long, because toLong throws NumberFormatException
                // otherwise.
                pkVoteInfo.initiateUid = (memberA?.account!!.toLong())
                pkVoteInfo.receiveUid = (memberB?.account!!.toLong())
                // pkType 1 means voting by people and 2 means by charm, following the votePeople
                // flag.
                pkVoteInfo.pkType = (if(votePeople) 1 else 2)
                // timeIndex maps to seconds as 1→30, 2→60, 3→180, 4→300, 5→600 and 6→1200. Any
                // other index leaves timing as PkVoteInfo was constructed.
                when (timeIndex) {
                    1 -> {
                        pkVoteInfo.timing = (30)
                    }
                    2 -> {
                        pkVoteInfo.timing = (60)
                    }
                    3 -> {
                        pkVoteInfo.timing = (180)
                    }
                    4 -> {
                        pkVoteInfo.timing = (300)
                    }
                    5 -> {
                        pkVoteInfo.timing = (600)
                    }
                    6 -> {
                        pkVoteInfo.timing = (1200)
                    }
                }
                presenter.executedPK(pkVoteInfo)
            }
        }


    }

    override fun setVoteMode(byPeople: Boolean) {
        votePeople = byPeople
        if (votePeople) {
            findViewById<TextView>(R.id.roomTvPkVote)!!.text = "以人数PK"
        } else {
            findViewById<TextView>(R.id.roomTvPkVote)!!.text = "以魅力价值PK"
        }
    }

    /**
     * The index, not the text, is what the start button later uses; the text is only displayed.
     */
    override fun updateTime(time: String, index: Int) {
        findViewById<TextView>(R.id.roomTvPkTime)!!.text = time
        timeIndex = index
    }

    override fun setPkMember(isMemberA: Boolean, member: IMChatRoomMember?) {
        // For example, if memberB's account is 1001, picking account 1001 for side A returns early
        // and leaves both sides and their views untouched.
        if (isMemberA) {
            // the same member cannot be on both sides
            if (memberB != null && memberB?.account.equals(member?.account)) {
                return
            }
            memberA = member
            ImageLoadUtils.loadCircleImage(
                context,
                member?.avatar,
                findViewById<CircleImageView>(R.id.roomIvPkAddA),
                R.drawable.ic_default_avatar_e
            )
            findViewById<TextView>(R.id.roomTvPkNameA)!!.text = member?.nick
        } else {
            if (memberA != null && memberA?.account.equals(member?.account)) {
                return
            }
            ImageLoadUtils.loadCircleImage(
                context,
                member?.avatar,
                findViewById<CircleImageView>(R.id.roomIvPkAddB),
                R.drawable.ic_default_avatar_e
            )
            findViewById<TextView>(R.id.roomTvPkNameB)!!.text = member?.nick
            memberB = member
        }
        // The start image only switches once both sides are filled, and nothing here switches it
        // back.
        if (memberA != null && memberB != null) {
            findViewById<ImageView>(R.id.roomIvPkStart)!!.setImageResource(R.drawable.room_btn_pk_start)
        }
    }

    override fun closeDialog() {
        dismiss()
    }

}
