/*
 * Presenter base that reads gift lists and identity checks from core services through CoreManager.
 * Each typed list asks IGiftCore for one numeric gift type, while bag gifts come from the pending
 * list of the gift service's session.
 */
package com.jaldavia.gift;

import com.jaldavia.service.api.gift.IGiftService;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.gift.GiftInfo;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.List;
import java.util.Objects;

public class GiftBasePresenter<T> extends BasePresenter<T> {

    /**
     * get gift info
     */
    public List<GiftInfo> getGiftInfo() {
        // The type code is passed through unchanged; getCrystalsGiftInfo, getDorayakiGiftInfo and
        // getMagicGiftInfo differ from this method only in the code they pass.
        return CoreManager.getCore(IGiftCore.class).getGiftInfosByType(2);
    }

    /**
     * get bag gift info
     */
    public List<GiftInfo> getBagGiftInfo() {
        return CoreManager.getCore(IGiftService.class).getGiftSession().getPendingGifts();
    }

    /**
     * get 水晶 gift info
     */
    public List<GiftInfo> getCrystalsGiftInfo() {
        return CoreManager.getCore(IGiftCore.class).getGiftInfosByType(9);
    }

    /**
     * get 甜品 gift info
     */
    public List<GiftInfo> getDorayakiGiftInfo() {
        return CoreManager.getCore(IGiftCore.class).getGiftInfosByType(5);
    }

    public List<GiftInfo> getMagicGiftInfo() {
        return CoreManager.getCore(IGiftCore.class).getGiftInfosByType(10);
    }

    public boolean isRoomOwner() {
        // Compares the logged-in uid with the current room's owner uid as long values.
        return CoreManager.getCore(IAuthCore.class).getCurrentUid() ==
                CoreManager.getCore(IRoomService.class).getRoomSession().getRoomInfo().getUid();
    }

    public boolean isRoomOwner(long uid) {
        // Same owner check, but for any uid the caller supplies rather than the logged-in one.
        return uid == CoreManager.getCore(IRoomService.class).getRoomSession().getRoomInfo().getUid();
    }

    /**
     * Objects.equals gives false for a null uid. The match is on text, so "1024" matches uid 1024
     * but "01024" does not.
     */
    public boolean isSelf(String uid) {
        return Objects.equals(uid, String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
    }
}
