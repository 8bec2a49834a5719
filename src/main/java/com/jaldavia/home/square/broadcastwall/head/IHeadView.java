package com.jaldavia.home.square.broadcastwall.head;

import com.pelridor.xchat_core.im.custom.bean.message.BroadcastBean;

/**
 * The headline broadcast at the top of the gift broadcast wall.
 */
public interface IHeadView {

    /**
     * Shows the broadcast if it is a headline one; others are ignored by the view.
     */
    void showBroadcast(BroadcastBean broadcast);
}
