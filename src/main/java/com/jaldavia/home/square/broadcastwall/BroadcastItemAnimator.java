package com.jaldavia.home.square.broadcastwall;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator for lists that receive new rows while shown (broadcasts, new rooms): new rows fade
 * in over the add duration, while changed rows are redrawn in place without the cross-fade, so a
 * refreshed row does not blink.
 */
public class BroadcastItemAnimator extends DefaultItemAnimator {

    public BroadcastItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
