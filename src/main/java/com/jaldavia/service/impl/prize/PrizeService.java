/*
 * Turns wish, call-box and travel-gift messages from the connection layer into room chat messages,
 * and holds the four prize controllers. onStart registers the service with the event bus through
 * CoreUtils and creates one controller of each kind, which the getters then hand out. Each of the
 * three handlers casts the incoming message's attachment, stamps it with the local time and wraps
 * it in a RoomMessage of talk type 1011. It then reposts that message as
 * RoomTalkEvent.OnChatMessageAccept. Until onStart has run, every getter returns null.
 */
package com.jaldavia.service.impl.prize;

import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.prize.ICallCtrl;
import com.jaldavia.service.api.prize.ILotteryCtrl;
import com.jaldavia.service.api.prize.IPrizeService;
import com.jaldavia.service.api.prize.ITravelCtrl;
import com.jaldavia.service.api.prize.IWishCtrl;
import com.jaldavia.service.impl.prize.call.CallCtrl;
import com.jaldavia.service.impl.prize.lottery.LotteryCtrl;
import com.jaldavia.service.impl.prize.travel.TravelCtrl;
import com.jaldavia.service.impl.prize.wish.WishCtrl;
import com.dalvenix.core.CoreUtils;
import com.pelridor.xchat_core.im.custom.bean.CallBoxAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomMessage;
import com.pelridor.xchat_core.im.custom.bean.SweetTravelAttachment;
import com.pelridor.xchat_core.im.custom.bean.WishAttachment;
import com.pelridor.xchat_core.room.talk.RoomTalkEvent;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;

import org.greenrobot.eventbus.Subscribe;

public class PrizeService extends AbstractBaseCore implements IPrizeService {

    private IWishCtrl mWishCtrl;
    private ICallCtrl mCallCtrl;
    private ILotteryCtrl mLotteryCtrl;
    private ITravelCtrl mTravelCtrl;

    @Override
    protected void onStart() {
        super.onStart();
        // Registering is what lets the three @Subscribe handlers below receive ConnectEvent posts.
        CoreUtils.register(this);
        mWishCtrl = new WishCtrl();
        mCallCtrl = new CallCtrl();
        mLotteryCtrl = new LotteryCtrl();
        mTravelCtrl = new TravelCtrl();
    }

    @Subscribe
    public void onWishMsg(ConnectEvent.OnWishMsg msg){
        // The cast assumes the event always carries a WishAttachment, and any other attachment
        // type throws ClassCastException here.
        WishAttachment attachment = (WishAttachment) msg.getMessage().getAttachment();
        RoomMessage roomMessage = new RoomMessage();
        roomMessage.setTalkType(1011);
        // The attachment object itself is changed, so its time becomes the moment this client
        // received it, replacing any earlier value.
        attachment.setTime(System.currentTimeMillis());
        roomMessage.setAttachment(attachment);
        CoreUtils.send(new RoomTalkEvent.OnChatMessageAccept(roomMessage));
    }

    @Subscribe
    public void onCallBoxMsg(ConnectEvent.OnCallBoxMsg msg){
        // As in onWishMsg, but the attachment must be a CallBoxAttachment.
        CallBoxAttachment attachment = (CallBoxAttachment) msg.getMessage().getAttachment();
        RoomMessage roomMessage = new RoomMessage();
        roomMessage.setTalkType(1011);
        attachment.setTime(System.currentTimeMillis());
        roomMessage.setAttachment(attachment);
        CoreUtils.send(new RoomTalkEvent.OnChatMessageAccept(roomMessage));
    }

    @Subscribe
    public void onTravelGiftMsg(ConnectEvent.OnTravelGiftMsg msg){
        // As in onWishMsg, but the attachment must be a SweetTravelAttachment.
        SweetTravelAttachment attachment = (SweetTravelAttachment) msg.getMessage().getAttachment();
        RoomMessage roomMessage = new RoomMessage();
        roomMessage.setTalkType(1011);
        attachment.setTime(System.currentTimeMillis());
        roomMessage.setAttachment(attachment);
        CoreUtils.send(new RoomTalkEvent.OnChatMessageAccept(roomMessage));
    }

    /**
     * The getters return the instances made in onStart, so callers share one controller of each
     * kind.
     */
    @Override
    public IWishCtrl getWishCtrl() {
        return mWishCtrl;
    }

    @Override
    public ICallCtrl getCallCtrl() {
        return mCallCtrl;
    }

    @Override
    public ILotteryCtrl getLotteryCtrl() {
        return mLotteryCtrl;
    }

    @Override
    public ITravelCtrl getTravelCtrl() {
        return mTravelCtrl;
    }


}
