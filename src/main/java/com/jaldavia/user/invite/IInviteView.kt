/*
 * Callbacks through which the invite presenter pushes counts, share requests and bound-code text
 * to its screen.
 */
package com.jaldavia.user.invite

import cn.sharesdk.framework.Platform
import com.jaldavia.service.api.user.bean.invite.InviteCountBean

interface IInviteView {
    fun showInviteCount(bean: InviteCountBean?)
    fun sharePlatform(platform: Platform)
    fun showInviteCodeTip(inviteCode: String?)
}
