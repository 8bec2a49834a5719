/*
 * Contract a presenter uses to push vote mode, contestants, duration and closing to a PK setup
 * view.
 */
package com.jaldavia.room.pk

import com.pelridor.xchat_core.bean.IMChatRoomMember

interface IPkView {

    fun setVoteMode(byPeople: Boolean)

    fun setPkMember(isMemberA: Boolean, member: IMChatRoomMember?)

    fun updateTime(time: String, index: Int)

    fun closeDialog()

}
