/*
 * Asks the gift service's manager to send the gift with giftId to userId for GiftWallDialog; no
 * result is returned to the caller.
 */
package com.jaldavia.user.main.data.glory;

import com.jaldavia.service.api.gift.IGiftService;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;

public class GiftWallPresenter extends BasePresenter<IGiftWallDialogView> {
    public void sendGift(Long userId, int giftId) {
        CoreManager.getCore(IGiftService.class).getGiftManager().sendGift(userId, giftId);
    }
}
