package com.jaldavia.user.main.data.glory;

import com.pelridor.xchat_core.gift.GiftWallBean;

import java.util.List;

/**
 * <p> 礼物墙 </p>
 */
public interface IGiftWallListView {
    /**
     * 展示礼物墙
     */
    void showGiftWalls(List<GiftWallBean> giftWalls);

    /**
     * Plays the selected gift's animation.
     */
    void playGiftSvga(String svgaUrl);
}
