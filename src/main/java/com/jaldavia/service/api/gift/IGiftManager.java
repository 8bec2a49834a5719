package com.jaldavia.service.api.gift;

import com.jaldavia.service.api.gift.bean.GiftTicket;

/**
 * sendGift takes a boxed Long, so a null itemID compiles. Unboxing it would throw.
 */
public interface IGiftManager {
    void start();

    void stop();

    void playGiftAnimation(GiftTicket giftTicket);

    void showGiftTicket(GiftTicket giftTicket);

    void showGiftBox(GiftTicket boxGiftTicket);

    void showGiftMagic(GiftTicket giftTicket);

    void sendGift(Long itemID, int count);

    void addGiftTicket(GiftTicket giftTicket);

    void removeGiftTicket(GiftTicket giftTicket);

    void clear();
}
