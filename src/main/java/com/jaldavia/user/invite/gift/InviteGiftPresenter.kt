/*
 * Bridges the invite-gift view and the user service: queryInviteGift starts the request, and the
 * success event, delivered on the main thread, passes the gift list to the view when one is
 * attached.
 */
package com.jaldavia.user.invite.gift

import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.UserEvent
import com.jaldavia.ui.mvp.BasePresenter
import com.pelridor.xchat_framework.coremanager.CoreManager

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InviteGiftPresenter: BasePresenter<IGiftView>() {



    /**
     * 邀请礼包列表
     * */
    fun queryInviteGift() {
        CoreManager.getCore(IUserService::class.java).mgr.getInviteCtrl().queryInviteGifts()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetInviteGiftSuccess(success: UserEvent.OnGetInviteGiftSuccess) {
        view?.showInviteGifts(success.inviteGifts)
    }


}
