/*
 * Declares the three callbacks a room-creation screen implements to show room types, room tags and
 * an opened room.
 */
package com.jaldavia.home.room

import com.jaldavia.service.api.room.bean.OpenRoom
import com.jaldavia.service.api.room.bean.RoomTag
import com.jaldavia.service.api.room.bean.RoomType

interface IRoomCreateNewView {

    fun showRoomTypes(roomTypeList: List<RoomType>)

    fun showRoomTags(roomTagList: List<@JvmSuppressWildcards RoomTag>)

    fun showOpenRoom(openRoomSuccess: OpenRoom)

}
