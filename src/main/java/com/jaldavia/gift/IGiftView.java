/*
 * Declares the gift display operations GiftView implements: flight animation for a message batch,
 * single effects, box-gift svga and the magic-gift dialog.
 */
package com.jaldavia.gift;

import com.pelridor.xchat_core.gift.MultiGiftReceiveInfo;
import com.pelridor.xchat_core.im.custom.bean.message.GiftMessage;

import java.util.List;

public interface IGiftView {
    void showGiftAnimation(List<GiftMessage> messages, boolean isAllMic);

    void showGiftEffect(GiftMessage message);

    void showBoxGiftEffect(String giftUrl, String customTips);

    void showMagicGift(MultiGiftReceiveInfo receiveInfo);
}
