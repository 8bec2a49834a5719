/*
 * Presenter for the gift view. It finds a player's chair id in the room session, reads screen
 * points stored in IGiftModuleSvr, and turns GiftEvent events into calls on IGiftView. Each event
 * handler runs on the main thread and does nothing when no view is attached. onShowBigGift can
 * also build its gift message from JSON text.
 */
package com.jaldavia.gift;

import android.graphics.Point;
import android.text.TextUtils;

import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.gift.api.IGiftModuleSvr;
import com.jaldavia.service.api.gift.GiftEvent;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.info.RoomInfo;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Json;
import com.pelridor.xchat_core.im.custom.bean.message.GiftMessage;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftPresenter extends GiftBasePresenter<IGiftView> {

    private String TAG = "GiftPresenter";

    @Override
    public void onCreate() {
        super.onCreate();
        L.debug(TAG, "onCreate");
    }

    public int getChairPlayerPosition(long targetUid) {
        // Asks the current room session's chair info which chair holds the given uid.
        return CoreManager.getCore(IRoomService.class).getRoomSession().getChairsInfo().findChairIdByPlayerId(targetUid);
    }

    public Point getPlayerPoint(int chairId) {
        // Returns null unless this chair's point was stored with setPositionAt since the last
        // clearPositions.
        return SC.get(IGiftModuleSvr.class).getPositionAt(chairId);
    }

    public Point getOwnerPoint() {
        // Returns null until the owner point has been set in IGiftModuleSvr.
        return SC.get(IGiftModuleSvr.class).getPosition();
    }

    public RoomInfo getRoomInfo() {
        return CoreManager.getCore(IRoomService.class).getRoomSession().getRoomInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowGiftMultiAnimation(GiftEvent.OnShowGiftMultiAnimation event) {
        L.debug(TAG, "onShowGiftAnimation getView(): %s", getView());
        // The view check keeps calls from reaching a view that has been detached; the other
        // handlers follow the same pattern.
        if (getView() != null) {
            getView().showGiftAnimation(event.getMessages(), event.isShowAnimation());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftBoxSuccess(GiftEvent.OnGiftBoxSuccess event) {
        L.debug(TAG, "onShowGiftAnimation getView(): %s", getView());
        if (getView() != null) {
            getView().showBoxGiftEffect(event.getBoxId(), event.getBoxName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowGiftMagicView(GiftEvent.OnShowGiftMagicView event) {
        L.debug(TAG, "onShowGiftAnimation getView(): %s", getView());
        if (getView() != null) {
            getView().showMagicGift(event.getInfo());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowBigGift(GiftEvent.OnShowBigGift event) {
        // Without a view, the event is ignored before any parsing is done.
        if (getView() == null) {
            return;
        }
        // The event's name doubles as optional JSON text that describes the gift.
        String eggParams = event.getName();
        L.info(TAG, "onShowBigGift eggParams: %s", eggParams);
        GiftMessage giftMessage;
        // With text present, a new GiftMessage is built from the goldPrice, uid, picUrl and avatar
        // keys; otherwise the event's own message is shown. For example, {"goldPrice":100,"uid":7}
        // gives price 100 and uid 7.
        if (!TextUtils.isEmpty(eggParams)) {
            Json json = Json.parse(eggParams);
            // roomId is only logged next to the current room's id and does not decide whether the
            // effect is shown. The log line dereferences the current room info.
            long roomId = json.getLongValue("roomId");
            L.error(TAG, "onShowBigGift getRoomId(): %d, roomId: %d", getRoomInfo().getRoomId(), roomId);
            giftMessage = new GiftMessage();
            giftMessage.setGoldPrice(json.getIntValue("goldPrice"));
            giftMessage.setUid(json.getLongValue("uid"));
            giftMessage.setGiftUrl(json.getStr("picUrl"));
            giftMessage.setAvatar(json.getStr("avatar"));
        } else {
            giftMessage = event.getMessage();
        }
        // Both branches end here, so the view receives one message whichever source supplied it.
        getView().showGiftEffect(giftMessage);
    }
}
