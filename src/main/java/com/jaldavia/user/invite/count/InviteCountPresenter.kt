/*
 * Bridges the invite-count view and the user service: it starts the invited-user query and, when
 * the matching success event arrives on the main thread, hands the list to the view if one is
 * attached.
 */
package com.jaldavia.user.invite.count

import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.UserEvent
import com.jaldavia.ui.mvp.BasePresenter
import com.pelridor.xchat_framework.coremanager.CoreManager

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InviteCountPresenter: BasePresenter<ICountView>() {

    /**
     * 邀请用户列表
     * */
    fun queryInviteUser(page: Int, pageSize: Int) {
        CoreManager.getCore(IUserService::class.java).mgr.getInviteCtrl().queryInviteUsers(page, pageSize)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetInviteUserSuccess(success: UserEvent.OnGetInviteUserSuccess) {
        view?.showInviteUsers(success.inviteUsers)
    }


}
