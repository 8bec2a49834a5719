package com.jaldavia.service.api.room;

import com.jaldavia.service.api.room.manager.IRoomBasicMgr;
import com.jaldavia.service.api.room.session.IRoomSession;
import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * Room service (impl RoomService): the room manager that acts and the session that holds the
 * current room's state.
 */
public interface IRoomService extends IBaseCore {

    IRoomBasicMgr getRoomBasicMgr();

    IRoomSession getRoomSession();
}
