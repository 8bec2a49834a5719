package com.jaldavia.service.impl.gift;

import com.jaldavia.service.api.gift.IGiftSession;
import com.pelridor.xchat_core.gift.GiftInfo;
import com.pelridor.xchat_core.im.custom.bean.RoomMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The gift lists of the current user and room. The lists are live: GiftManager refills the box
 * and backpack lists in place, GiftService appends the room's gift messages.
 */
public class GiftSession implements IGiftSession {

    /**
     * The room's gift record keeps at most this many messages, dropping the oldest.
     */
    private static final int MAX_MESSAGES = 500;

    private final List<RoomMessage> messages = new CopyOnWriteArrayList<>();
    private final List<GiftInfo> pendingGifts = new CopyOnWriteArrayList<>();
    private final List<GiftInfo> giftList = new CopyOnWriteArrayList<>();

    /**
     * The gift messages of the current room, oldest first.
     */
    @Override
    public List<RoomMessage> getMessages() {
        return messages;
    }

    /**
     * The user's backpack gifts.
     */
    @Override
    public List<GiftInfo> getPendingGifts() {
        return pendingGifts;
    }

    /**
     * The gift boxes on offer.
     */
    @Override
    public List<GiftInfo> getGiftList() {
        return giftList;
    }

    void addMessage(RoomMessage message) {
        if (messages.size() >= MAX_MESSAGES) {
            messages.remove(0);
        }
        messages.add(message);
    }

    void clearMessages() {
        messages.clear();
    }
}
