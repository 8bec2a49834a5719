/*
 * Turns the dialog's confirm and cancel actions into calls on the gift manager obtained from
 * CoreManager. For a confirm, it builds a GiftTicket from the chosen mode, the gift info and the
 * current room.
 */
package com.jaldavia.gift.magic;

import com.jaldavia.service.api.gift.IGiftService;
import com.jaldavia.service.api.gift.bean.GiftTicket;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_core.gift.MultiGiftReceiveInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;

public class GiftMagicPresenter extends BasePresenter<IMagicView> {
    public void requestMagicCancel() {
        CoreManager.getCore(IGiftService.class).getGiftManager().cancelMagic();
    }

    public void requestMagicConfig(int type, MultiGiftReceiveInfo info) {
        // A null info sends nothing, and GiftMagicDialog still dismisses after this call.
        if (info == null) {
            return;
        }
        GiftTicket giftTicket = new GiftTicket();
        giftTicket.setMagicId(type);
        giftTicket.setGiftId(info.getGiftId());
        giftTicket.setRoomId(CoreManager.getCore(IRoomService.class).getRoomSession().getRoomInfo().getRoomId());
        giftTicket.setTargetUids(info.getTargetUids());
        CoreManager.getCore(IGiftService.class).getGiftManager().requestMagic(giftTicket);

    }
}
