/*
 * Gift-sending operations, most taking a GiftTicket; every method returns void, so any outcome
 * reaches callers some other way. sendGift is overloaded with a boxed item id and count.
 */
package com.jaldavia.service.api.gift;

import com.jaldavia.service.api.gift.bean.GiftTicket;

public interface IGiftManager {
    void requestGiftBoxInfo();

    void cancelMagic();

    void sendGiftBox(GiftTicket giftTicket);

    void sendMultiGift(GiftTicket giftTicket);

    void requestMagic(GiftTicket boxGiftTicket);

    void sendMomentGift(GiftTicket giftTicket);

    void sendGift(Long itemID, int count);

    void sendGift(GiftTicket giftTicket);

    void sendPersonalGift(GiftTicket giftTicket);

    void requestGiftBack();
}
