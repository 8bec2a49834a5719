/*
 * Connects invite work to the attached view. queryUserInviteCount starts a query on the user
 * service's invite controller. Three EventBus handlers, delivered on the main thread, forward the
 * invite count, a newly set invite code and share requests to the view, and each does nothing when
 * no view is attached.
 */
package com.jaldavia.user.invite

import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.UserEvent
import com.jaldavia.ui.mvp.BasePresenter
import com.jaldavia.user.UserAction
import com.pelridor.xchat_framework.coremanager.CoreManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

internal class UserInvitePresenter() : BasePresenter<IInviteView>() {

    fun queryUserInviteCount() {
        val userService = CoreManager.getCore(IUserService::class.java)
        // This only starts the query; the view is updated by onGetInviteCountSuccess when that
        // event is delivered.
        userService.mgr.inviteCtrl.queryInviteCount()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetInviteCountSuccess(success: UserEvent.OnGetInviteCountSuccess) {
        view?.showInviteCount(success.inviteCount)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetInviteCodeSuccess(success: UserEvent.OnSetInviteCodeSuccess) {
        view?.showInviteCodeTip(success.inviteCode)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInviteShare(invite: UserAction.OnInviteShare) {
        view?.sharePlatform(invite.platform)
    }
}
