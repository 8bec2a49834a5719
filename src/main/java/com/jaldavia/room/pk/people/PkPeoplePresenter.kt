package com.jaldavia.room.pk.people

import com.jaldavia.room.RoomBasePresenter
import com.jaldavia.service.api.room.RoomEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PkPeoplePresenter: RoomBasePresenter<IPeopleView>(){
    /**
     * Every chair change reloads the dialog's chair list through refreshChairs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChairChange(chairChange: RoomEvent.OnChairChange){
        view?.refreshChairs()
    }
}
