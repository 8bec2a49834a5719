package com.jaldavia.home.square.broadcastwall;

import com.pelridor.xchat_core.im.custom.bean.message.BroadcastBean;

import java.util.List;

/**
 * The gift broadcast wall: the recent broadcasts, then each new one as it is pushed.
 */
public interface IBroadcastWallView {

    void showBroadcasts(List<BroadcastBean> broadcasts);

    void addBroadcast(BroadcastBean broadcast);
}
