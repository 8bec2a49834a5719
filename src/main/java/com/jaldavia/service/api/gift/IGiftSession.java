/*
 * Exposes three lists for a gift session: room messages, pending gifts and the full gift list.
 */
package com.jaldavia.service.api.gift;

import com.pelridor.xchat_core.gift.GiftInfo;
import com.pelridor.xchat_core.im.custom.bean.RoomMessage;

import java.util.List;

public interface IGiftSession {
    List<RoomMessage> getMessages();

    List<GiftInfo> getPendingGifts();

    List<GiftInfo> getGiftList();
}
