/*
 * Callbacks the bottom-bar presenter drives: refresh, unread count, gift ticket and countdown,
 * message tip, mic and remote-mute state.
 */
package com.jaldavia.room.bottom;

import com.jaldavia.service.api.gift.bean.GiftTicket;

public interface IRoomBottomView {

    void refresh();

    void showUnreadCount(int count);

    void showGiftTicket(GiftTicket giftTicket);

    void updateMicState(boolean open, boolean banSpeak);

    void showGiftCountdown(GiftTicket ticket);

    void showCommonMsgTip();

    void setRemoteMuteOpen(boolean open);
}
