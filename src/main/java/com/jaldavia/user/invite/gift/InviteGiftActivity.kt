/*
 * Screen listing invite gift packs. On creation it asks its presenter for the packs. The
 * presenter's event handler then calls showInviteGifts, which creates the adapter and vertical
 * layout manager on the first call and only swaps the data on later calls.
 */
package com.jaldavia.user.invite.gift

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.service.api.user.bean.invite.InviteGift
import com.jaldavia.ui.mvp.MVPBaseActivity
import com.jaldavia.user.R

import kotlinx.android.synthetic.main.user_activity_invite_gift.*

class InviteGiftActivity: MVPBaseActivity<IGiftView, InviteGiftPresenter>(), IGiftView {

    // Null until the first result arrives.
    private var adapter: InviteGiftAdapter? = null

    override fun createPresenter(): InviteGiftPresenter {
        return InviteGiftPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        mPresenter.queryInviteGift()

    }

    override fun getContentViewId(): Int {
        return R.layout.user_activity_invite_gift
    }

    override fun findView() {

    }

    override fun setListener() {

    }

    override fun setView() {

    }


    // There is no empty state here: an empty list simply renders no rows.
    override fun showInviteGifts(gift: List<InviteGift>) {

        if (adapter == null) {
            adapter = InviteGiftAdapter(gift)

            userRvInviteGiftRecycler.layoutManager = WrapContentLLManager(this).apply {
                orientation = LinearLayoutManager.VERTICAL
            }

            userRvInviteGiftRecycler.adapter = adapter

        } else {

            adapter?.setNewData(gift)
        }
    }

}
