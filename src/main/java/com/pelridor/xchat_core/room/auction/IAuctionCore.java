package com.pelridor.xchat_core.room.auction;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * The auction running in the current room, as the room messages announce it.
 */
public interface IAuctionCore extends IBaseCore {
}
