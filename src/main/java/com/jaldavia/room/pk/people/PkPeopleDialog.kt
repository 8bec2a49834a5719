/*
 * Bottom-sheet dialog for picking one PK participant, either the room owner or an occupied chair
 * from a four-column grid. The presenter supplies the chair list and room info, and it calls
 * refreshChairs when chairs change. refreshChairs builds the adapter on the first call and only
 * swaps in new data after that. Owner and chair selection exclude each other, tracked by
 * ownerSelected and by each ChairPlayer's isSelect. The confirm button posts
 * RoomAction.OnSelectPeople with the chosen member and then closes the dialog.
 */
package com.jaldavia.room.pk.people

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jaldavia.mobile.BaseApp
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.ui.common.widget.CircleImageView
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.ui.mvp.MVPBaseDialog
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.DensityUtil
import com.pelridor.xchat_core.bean.IMChatRoomMember

/**
 * The owner parameter does not affect layout; it is passed unchanged as the first argument of
 * every OnSelectPeople this dialog sends.
 */
internal class PkPeopleDialog(context: Context, private val owner: Boolean)
    : MVPBaseDialog<IPeopleView, PkPeoplePresenter>(context, R.style.GiftBottomSheetDialog), IPeopleView {

    private var mAdapter: PkPeopleAdapter? = null
    /**
     * Decides which member the confirm button sends: the built owner member when true, otherwise a
     * selected chair.
     */
    private var ownerSelected: Boolean = false
    override fun getContentViewId(): Int = R.layout.room_dialog_pk_people

    override fun onStart() {
        super.onStart()
        val window = window
        if (window != null) {
            val attributes = window.attributes
            // Pins the window to the bottom at full width with content height, over a transparent
            // background so the layout's own background shows.
            attributes.gravity = Gravity.BOTTOM
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = attributes
            window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(BaseApp.application, android.R.color.transparent)))
        }
    }

    override fun createPresenter(): PkPeoplePresenter  = PkPeoplePresenter()

    override fun initView() {

    }

    override fun initData() {
        setCanceledOnTouchOutside(true)
        ImageLoadUtils.loadCircleImage(context, presenter.roomInfo.avatar, findViewById<CircleImageView>(R.id.roomIvPkOwner), R.drawable.ic_default_avatar_e)
        findViewById<TextView>(R.id.roomIvPkNick)!!.text = "房主"
        // Fills the grid right away; later chair changes arrive through the presenter.
        refreshChairs()
    }

    override fun initListener() {
        findViewById<FrameLayout>(R.id.roomFlPkOwner)!!.setOnClickListener {
            // Toggles the owner selection. Index -1 matches no chair, so selecting the owner
            // clears every chair's tick, and deselecting the owner leaves nothing selected.
            ownerSelected = !ownerSelected
            selectChair(-1, ownerSelected)
        }
        findViewById<ImageView>(R.id.roomIvPkClose)!!.setOnClickListener {
            dismiss()
        }
        findViewById<ImageView>(R.id.roomIvPkConfig)!!.setOnClickListener {
            // Sends the first occupied chair marked as selected. If no chair is marked, nothing is
            // sent, but the dialog still closes.
            if (!ownerSelected){
                for (player in mAdapter?.data!!) {
                    if (player.roomQueue?.member != null && player.isSelect){
                        val member = player.roomQueue.member
                        CoreUtils.send(RoomAction.OnSelectPeople(owner, member))
                        break
                    }
                }
            }else{
                // The owner has no chair entry, so a member is built from room info, with the uid
                // turned into a string for the account.
                val member = IMChatRoomMember()
                member.nick = "房主"
                member.avatar = presenter.roomInfo.avatar
                member.account = presenter.roomInfo.uid.toString()
                CoreUtils.send(RoomAction.OnSelectPeople(owner, member))
            }
            dismiss()
        }
    }

    override fun refreshChairs(){
        if (mAdapter == null){
            // Runs on the first call only. It sets up a 4-column grid with 20 and 25 dp spacings
            // converted to pixels and installs the click handling.
            mAdapter = PkPeopleAdapter(presenter.chairsListOnly)
            findViewById<RecyclerView>(R.id.roomRvPkRecycler)!!.layoutManager = GridWrapContentLLManager(
                    context, 4)
            findViewById<RecyclerView>(R.id.roomRvPkRecycler)!!.addItemDecoration(GridSpacingItemDecoration(
                    DensityUtil.dip2px(context, 20f),
                    DensityUtil.dip2px(context, 25f),
                    false))
            mAdapter?.setOnItemClickListener { _, _, position ->
                val team = mAdapter?.data!![position]
                // Taps on empty chairs are ignored; choosing an occupied chair drops the owner
                // selection.
                if (team.roomQueue?.member != null){
                    ownerSelected = false
                    selectChair(position, false)
                }
            }
            findViewById<RecyclerView>(R.id.roomRvPkRecycler)!!.adapter = mAdapter
        }else{
            // isSelect flags belong to the list items, so a replaced list keeps earlier marks only
            // if the presenter returns the same objects.
            mAdapter!!.setNewData(presenter.chairsListOnly)
        }
    }

    private fun selectChair(playerIndex: Int, owner: Boolean){
        // Marks only the chair at playerIndex, or none for -1. The whole grid is then redrawn
        // because two cells may change.
        mAdapter?.data!!.forEachIndexed { pos, player ->
            player.isSelect = (pos == playerIndex)
        }
        mAdapter?.notifyDataSetChanged()
        // The owner flag alone decides whether the roomIvPkPeopleSelect view, looked up on the
        // dialog, is shown.
        if (owner){
            findViewById<ImageView>(R.id.roomIvPkPeopleSelect)!!.visibility = View.VISIBLE
        }else{
            findViewById<ImageView>(R.id.roomIvPkPeopleSelect)!!.visibility = View.GONE
        }
    }
}
