/*
 * Relays PK setup events from the event bus to the attached IPkView on the main thread. It also
 * forwards a finished PkVoteInfo to the room service's PK controller. Each handler calls through
 * view?, so an event that arrives while no view is attached does nothing.
 */
package com.jaldavia.room.pk

import com.jaldavia.room.RoomAction
import com.jaldavia.room.RoomBasePresenter
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.pelridor.xchat_core.pk.bean.PkVoteInfo
import com.pelridor.xchat_framework.coremanager.CoreManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomPkPresenter : RoomBasePresenter<IPkView>(){

    /**
     * [设置PK投票模式]
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPkVoteSelected(select: RoomAction.OnPkVoteSelected){
        view?.setVoteMode(select.isAgreed)
    }
    /**
     * [设置PK时间开始模式]
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPkTimeSelected(select: RoomAction.OnPkTimeSelected){
        view?.updateTime(select.time, select.duration)
    }

    /**
     * [选择玩家]
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectPeople(people: RoomAction.OnSelectPeople){
        view?.setPkMember(people.isSelected, people.member)
    }

    /**
     * [发送PK命令]
     */
    fun executedPK(info: PkVoteInfo){
        // Looks up the room service through CoreManager on every call and reaches the controller
        // via roomBasicMgr.pkCtrl.
        CoreManager.getCore(IRoomService::class.java).roomBasicMgr.pkCtrl.executePk(info)
    }

    /**
     * A successful PK save only closes the dialog; the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPkSaveSuccess(people: RoomEvent.OnPkSaveSuccess){
        view?.closeDialog()
    }
}
