package com.jaldavia.room.top.more;

import com.jaldavia.room.RoomBasePresenter;

/**
 * Presenter of the top "more" sheet: tells the sheet whether the current user owns the room
 * (isRoomOwner, from RoomBasePresenter), which picks the admin entry or the report entry.
 */
public class RoomMorePresenter extends RoomBasePresenter<IMoreView> {
}
