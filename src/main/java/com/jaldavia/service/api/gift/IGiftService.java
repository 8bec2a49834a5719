package com.jaldavia.service.api.gift;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * Gift service (impl GiftService): sending gifts, the shop, and the room's gift lists and record.
 */
public interface IGiftService extends IBaseCore {

    IGiftManager getGiftManager();

    IGiftSession getGiftSession();

    IShopManager getShopManager();
}
