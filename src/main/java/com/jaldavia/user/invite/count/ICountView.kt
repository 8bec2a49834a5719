/*
 * Contract the invite-count screen implements to receive the invited-user list.
 */
package com.jaldavia.user.invite.count

import com.jaldavia.service.api.user.bean.invite.InviteUser

interface ICountView {

    /**
     * 显示邀请用户
     * */
    fun showInviteUsers(list: List<InviteUser>?)
}
