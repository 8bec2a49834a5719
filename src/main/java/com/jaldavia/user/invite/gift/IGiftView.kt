/*
 * Contract the invite-gift screen implements to receive the gift pack list.
 */
package com.jaldavia.user.invite.gift

import com.jaldavia.service.api.user.bean.invite.InviteGift

interface IGiftView {

    /**
     * 显示礼包
     * */
    fun showInviteGifts(gift: List<InviteGift>)
}
