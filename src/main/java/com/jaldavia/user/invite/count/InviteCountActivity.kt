/*
 * Screen that shows the users invited so far and lets the user share an invite. On creation it
 * asks its presenter for invited users. The presenter's event handler later calls showInviteUsers,
 * which switches between an empty placeholder and a list, and builds or refreshes the adapter. A
 * scroll listener swaps the title bar between a transparent style and a white style. Tapping the
 * invite area opens a share dialog.
 */
package com.jaldavia.user.invite.count

import android.os.Bundle
import android.view.View

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager

import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration
import com.jaldavia.mobile.ui.widget.dialog.ShareDialog
import com.jaldavia.service.api.user.bean.invite.InviteUser
import com.jaldavia.ui.mvp.MVPBaseActivity
import com.jaldavia.user.R
import com.jaldavia.user.UserAction
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.DensityUtil

import kotlinx.android.synthetic.main.user_activity_invite_count.*

/**
 * @desc: 邀请成功数
 */
class InviteCountActivity:MVPBaseActivity<ICountView, InviteCountPresenter>(), ICountView  {

    // Created on the first non-empty result and reused afterwards, so the list's layout manager
    // and decoration are set up only once.
    private var adapter: InviteUserAdapter? = null

    override fun createPresenter(): InviteCountPresenter {
        return InviteCountPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Requests page 1 with page size 200 in a single call; the result comes back later through
        // showInviteUsers, not as a return value.
        mPresenter.queryInviteUser(1, 200)
    }

    override fun getContentViewId(): Int {
        return R.layout.user_activity_invite_count
    }

    override fun findView() {

    }

    override fun setListener() {
        // Above 240 pixels of scroll the bar turns white, with a title and a dark back arrow; at
        // 240 or less it goes back to transparent with no title. Both branches run again on every
        // scroll change.
        userNslInvite.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->

            if (scrollY > 240) {
                userBarInviteCount.setTitle("已成功邀请人数")
                userBarInviteCount.setStatusBarBackgroundColor(resources.getColor(R.color.color_white))
                userBarInviteCount.setBackgroundColor(resources.getColor(R.color.color_white))
                userBarInviteCount.setLeftImgRes(R.drawable.arrow_left)

            } else {
                userBarInviteCount.setLeftImgRes(R.drawable.base_left_icon)
                userBarInviteCount.setTitle("")
                userBarInviteCount.setStatusBarBackgroundColor(resources.getColor(R.color.transparent))
                userBarInviteCount.setBackgroundColor(resources.getColor(R.color.transparent))

            }
        })

        userLLInviteFriend.setOnClickListener {
            showShareView()
        }

        userBarInviteCount.setOnLeftImgBtnClickListener {
            finish()
        }

    }

    override fun setView() {

    }

    /**
     * 显示分享弹窗
     * */
    private fun showShareView() {

        val dialog = ShareDialog(this)

        dialog.setItemClickListener { platform ->
            CoreUtils.send(UserAction.OnInviteShare(platform))
        }

        dialog.show()
    }



    override fun showInviteUsers(list: List<InviteUser>?) {


        // A null or empty list shows the placeholder and hides the list; the count text keeps
        // whatever it showed before.
        if (list == null || list.isEmpty()) {
            userLlInviteEmpty.visibility = View.VISIBLE
            userRvInviteCountRecycler.visibility = View.GONE

        } else {

            userTvInviteCount.text = list.size.toString() + "人"

            userLlInviteEmpty.visibility = View.GONE
            userRvInviteCountRecycler.visibility = View.VISIBLE

            if (adapter == null) {

                adapter = InviteUserAdapter(list)
                val layoutManager = WrapContentLLManager(this)

                layoutManager.orientation = LinearLayoutManager.VERTICAL

                // Added only in this branch, so repeated results do not stack extra 10dp spacings.
                userRvInviteCountRecycler.addItemDecoration(SpacesItemDecoration(0, DensityUtil.dip2px(this, 10F)))

                userRvInviteCountRecycler.layoutManager = layoutManager

                userRvInviteCountRecycler.adapter = adapter

            } else {
                adapter?.setNewData(list)
            }
        }
    }

}
