package com.jaldavia.service.impl.gift;

import com.dalvenix.core.CoreUtils;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.gift.GiftEvent;
import com.jaldavia.service.api.gift.IGiftManager;
import com.jaldavia.service.api.gift.IGiftService;
import com.jaldavia.service.api.gift.IGiftSession;
import com.jaldavia.service.api.gift.IShopManager;
import com.jaldavia.service.api.room.RoomEvent;
import com.pelridor.xchat_core.gift.MultiGiftReceiveInfo;
import com.pelridor.xchat_core.gift.SendGiftInfo;
import com.pelridor.xchat_core.im.custom.bean.GiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.MultiGiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomMessage;
import com.pelridor.xchat_core.im.custom.bean.message.GiftMessage;
import com.pelridor.xchat_core.room.talk.RoomTalkEvent;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Gift service: owns the gift session, the gift manager and the shop manager, and turns the room's
 * gift pushes into chat lines, gift-record entries and gift animations.
 */
public class GiftService extends AbstractBaseCore implements IGiftService {

    /**
     * Talk type of gift lines in the room chat (GiftFactory).
     */
    private static final int TALK_TYPE_GIFT = 1003;

    /**
     * Second code of a gift sent to every seat.
     */
    private static final int SECOND_ALL_MIC = 33;

    private GiftSession mGiftSession;
    private IGiftManager mGiftManager;
    private IShopManager mShopManager;

    @Override
    protected void onStart() {
        super.onStart();
        mGiftSession = new GiftSession();
        mGiftManager = new GiftManager(mGiftSession);
        mShopManager = new ShopManager();
        CoreUtils.register(this);
    }

    @Override
    public IGiftManager getGiftManager() {
        return mGiftManager;
    }

    @Override
    public IGiftSession getGiftSession() {
        return mGiftSession;
    }

    @Override
    public IShopManager getShopManager() {
        return mShopManager;
    }

    /**
     * A gift sent in the room (first code 3): a chat line, a record entry and the flight of each
     * gift to its receiver.
     */
    @Subscribe
    public void onGiftMultiMsg(ConnectEvent.OnGiftMultiMsg event) {
        RoomMessage message = event.getMessage();
        List<GiftMessage> gifts = toGiftMessages(message);
        acceptGiftMessage(message);
        if (!gifts.isEmpty()) {
            IMCustomAttachment attachment = message.getAttachment();
            boolean allMic = attachment != null && attachment.getSecond() == SECOND_ALL_MIC;
            CoreUtils.send(new GiftEvent.OnShowGiftMultiAnimation(gifts, allMic));
        }
    }

    /**
     * A gift sent anywhere on the server (first code 14): the full-server banner.
     */
    @Subscribe
    public void onGiftAllMsg(ConnectEvent.OnGiftAllMsg event) {
        RoomMessage message = event.getMessage();
        if (message != null && message.getAttachment() instanceof GiftAttachment) {
            message.setGiftMessage(((GiftAttachment) message.getAttachment()).getGiftMessage());
        }
        List<GiftMessage> gifts = toGiftMessages(message);
        if (!gifts.isEmpty()) {
            CoreUtils.send(new GiftEvent.OnShowBigGift(gifts.get(0)));
        }
    }

    /**
     * A gift box opened in the room (first code 36).
     */
    @Subscribe
    public void onGiftBoxMsg(ConnectEvent.OnGiftBoxMsg event) {
        toGiftMessages(event.getMessage());
        acceptGiftMessage(event.getMessage());
    }

    /**
     * A gift box opened anywhere on the server (first code 37).
     */
    @Subscribe
    public void onGiftAllBoxMsg(ConnectEvent.OnGiftAllBoxMsg event) {
        toGiftMessages(event.getMessage());
        acceptGiftMessage(event.getMessage());
    }

    /**
     * A magic gift set in the room (first code 38).
     */
    @Subscribe
    public void onGiftMagic(ConnectEvent.OnGiftMagic event) {
        acceptGiftMessage(event.getMessage());
    }

    /**
     * The record belongs to the room; leaving it clears the record.
     */
    @Subscribe
    public void onRoomLeave(RoomEvent.OnRoomLeave event) {
        mGiftSession.clearMessages();
    }

    private void acceptGiftMessage(RoomMessage message) {
        if (message == null) {
            return;
        }
        message.setTalkType(TALK_TYPE_GIFT);
        // The record draws gifts sent (MultiGiftAttachment) only; a box or magic message stays out of it.
        if (message.getAttachment() instanceof MultiGiftAttachment) mGiftSession.addMessage(message);
        CoreUtils.send(new RoomTalkEvent.OnChatMessageAccept(message));
    }

    /**
     * One GiftMessage per receiver of the message's gift attachment; the first is also set as the
     * message's own gift and its time as the attachment's (the gift record's). An empty list when
     * the message carries no gift.
     */
    private List<GiftMessage> toGiftMessages(RoomMessage message) {
        List<GiftMessage> gifts = new ArrayList<>();
        if (message == null) {
            return gifts;
        }
        if (!(message.getAttachment() instanceof MultiGiftAttachment)) {
            if (message.getGiftMessage() != null) {
                gifts.add(message.getGiftMessage());
            }
            return gifts;
        }
        MultiGiftReceiveInfo info = ((MultiGiftAttachment) message.getAttachment()).getMultiGiftRecieveInfo();
        if (info == null) {
            return gifts;
        }
        List<SendGiftInfo> members = info.getMembers();
        if (members == null || members.isEmpty()) {
            SendGiftInfo target = new SendGiftInfo();
            target.setTargetUid(info.getTargetUid());
            target.setTargetNick(info.getTargetNick());
            target.setTargetAvatar(info.getTargetAvatar());
            members = new ArrayList<>();
            members.add(target);
        }
        for (SendGiftInfo member : members) {
            GiftMessage gift = new GiftMessage();
            gift.setUid(info.getUid());
            gift.setNick(info.getNick());
            gift.setAvatar(info.getAvatar());
            gift.setExperLevel(info.getExperLevel());
            gift.setTargetUid(member.getTargetUid());
            gift.setTargetNick(member.getTargetNick());
            gift.setTargetAvatar(member.getTargetAvatar());
            gift.setGiftId(info.getGiftId());
            gift.setGiftName(info.getGiftName());
            gift.setGiftNum(info.getGiftNum());
            gift.setGiftUrl(info.getGiftUrl());
            gift.setGiftVggUrl(info.getGiftVggUrl());
            gift.setGoldPrice(info.getGoldPrice());
            gift.setDoubleNum(info.getDoubleNum());
            gift.setDoubleHit(info.isDoubleHit());
            gift.setGiftBoxName(info.getGiftBoxName());
            gift.setPersonCount(members.size());
            gift.setTime(info.getGiftSendTime() > 0 ? info.getGiftSendTime() : System.currentTimeMillis());
            gifts.add(gift);
        }
        message.getAttachment().setTime(gifts.get(0).getTime());
        if (message.getGiftMessage() == null) {
            message.setGiftMessage(gifts.get(0));
        }
        return gifts;
    }
}
