/*
 * Asks the home service's manager for room types. It then receives that result, along with the
 * room-tag and open-room results, as event-bus events delivered on the main thread, and forwards
 * each one to the attached view.
 */
package com.jaldavia.home.room

import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.ui.mvp.BasePresenter
import com.pelridor.xchat_framework.coremanager.CoreManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomCreateNewPresenter : BasePresenter<IRoomCreateNewView>() {

    /**
     * Returns nothing; the room types arrive later through getRoomTypeSuccess.
     */
    fun getRoomType() {
       CoreManager.getCore(IHomeService::class.java).homeMgr.queryRoomTypes()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getRoomTypeSuccess(queryGetRoomTypeSuccess: HomeEvent.QueryGetRoomTypeSuccess) {
        // Each handler drops its event when no view is attached.
        if (null != view) {
            view.showRoomTypes(queryGetRoomTypeSuccess.roomTypes)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getRoomTypeByTagSuccess(queryGetRoomTypeByTagSuccess: HomeEvent.QueryGetRoomTypeByTagSuccess) {
        if (null != view) {
            view.showRoomTags(queryGetRoomTypeByTagSuccess.roomTags)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenRoomSuccess(openRoomSuccess: HomeEvent.OpenRoomSuccess) {
        if (null != view) {
            view.showOpenRoom(openRoomSuccess.room)
        }
    }
}
