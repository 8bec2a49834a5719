package com.pelridor.xchat_core.gift;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

import java.util.List;

/**
 * The gift list of the app: fetched after sign-in and after each send that changes it.
 */
public interface IGiftCore extends IBaseCore {

    /** Fetches the gift list again; posts OldGiftEvent.OnGetGiftInfoSuccess when it arrives. */
    void requestGiftInfos();

    /** The gifts of one giftType (2 ordinary, 5 dessert, 9 crystal, 10 magic…). */
    List<GiftInfo> getGiftInfosByType(int giftType);

    /** The gift with this id; null when it is not in the list. */
    GiftInfo findGiftInfoById(int giftId);
}
