/*
 * Sits between the square fragment and the home manager. The fragment calls it to load history,
 * fetch the headline price and send text, and the answers come back as EventBus events handled on
 * the main thread. Each handler first drops the event when no view is attached. It then either
 * forwards the payload to the view or turns an incoming message into a HomeTalkInfo for showTalk.
 * Chat entries get type 3 for the current user's own messages and 1 for anyone else's, and gift
 * broadcasts get type 2.
 */
package com.jaldavia.home.square.talk;

import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.service.api.home.bean.HomeTalkInfo;
import com.jaldavia.service.api.home.bean.LobbyChatInfo;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_core.Constants;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.im.custom.bean.BroadcastAttachment;
import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.PublicChatRoomAttachment;
import com.pelridor.xchat_core.im.custom.bean.message.BroadcastBean;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TalkSquarePresenter extends BasePresenter<IHomeTalkView> {

    public void requestHisData() {
        CoreManager.getCore(IHomeService.class).getHomeMgr().queryHistoryData();
    }

    public void getTextHeadlinesPrice() {
        CoreManager.getCore(IHomeService.class).getHomeMgr().queryTextHeadlinesPrice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSquareMsg(ConnectEvent.OnSquareMsg event) {
        // Events can arrive after the view has detached; returning here keeps them from reaching a
        // missing fragment.
        if (getView() == null) return;

        IMCustomAttachment attachment = event.getMessage().getAttachment();

        // Attachments whose second value is 3 or 4 become chat entries only when they are a
        // PublicChatRoomAttachment; all other values go to the broadcast branch below.
        if (attachment.getSecond() == 3 || attachment.getSecond() == 4) {

            if (attachment instanceof PublicChatRoomAttachment) {
                PublicChatRoomAttachment chatRoomAttachment = (PublicChatRoomAttachment) attachment;
                HomeTalkInfo talk = new HomeTalkInfo();
                // Comparing with the logged-in uid decides the entry type, so the same message
                // renders differently for its sender and for everyone else.
                if (chatRoomAttachment.getUid() == CoreManager.getCore(IAuthCore.class).getCurrentUid()) {
                    talk.setType(3);
                } else {
                    talk.setType(1);
                }
                talk.setSendUid(chatRoomAttachment.getUid());
                talk.setSendNick(chatRoomAttachment.getNick());
                talk.setSendAvatar(chatRoomAttachment.getAvatar());
                talk.setContent(chatRoomAttachment.getContent());
                talk.setWealthLevel(chatRoomAttachment.getExperLevel());
                talk.setCharmLevel(chatRoomAttachment.getCharmLevel());
                talk.setRoomUid(chatRoomAttachment.getRoomUid());

                // a headline message also updates the pinned top message
                if (attachment.getSecond() == 3) {
                    LobbyChatInfo.SquareTopBean topBean = new LobbyChatInfo.SquareTopBean();
                    topBean.setUid(chatRoomAttachment.getUid());
                    topBean.setNick(chatRoomAttachment.getNick());
                    topBean.setAvatar(chatRoomAttachment.getAvatar());
                    topBean.setContent(chatRoomAttachment.getContent());
                    topBean.setWealthLevel(chatRoomAttachment.getExperLevel());
                    topBean.setCharmLevel(chatRoomAttachment.getCharmLevel());
                    topBean.setNick(chatRoomAttachment.getNick());
                    topBean.setPrice(chatRoomAttachment.getPrice());
                    // The banner is updated before the entry is appended, and the success toast
                    // appears only for the sender's own headline.
                    getView().showSquareTop(topBean);

                    if (chatRoomAttachment.getUid() == CoreManager.getCore(IAuthCore.class).getCurrentUid()) {
                        BellToast.show("发送成功");
                    }
                }
                getView().showTalk(talk);
            }
        } else {
            // Broadcast attachments whose second value is 1 or 2 are shown as gift entries unless
            // BELL_SQUARE_SEND_GIFT_LIMIT equals 1, the same gate that onBroadcastMsg applies.
            if ((attachment.getSecond() == 1
                    || attachment.getSecond() == 2)
                    && attachment instanceof BroadcastAttachment
                    && Constants.BELL_SQUARE_SEND_GIFT_LIMIT != 1) {

                HomeTalkInfo info = toTalkInfo(((BroadcastAttachment) attachment).getBean());
                info.setType(2);
                getView().showTalk(info);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLobbyChatInfoSuccess(HomeEvent.OnLobbyChatInfoSuccess event) {
        if (getView() == null) return;

        // Delivers the history response that the fragment requested in onCreate; the fragment
        // ignores a null payload.
        getView().showLobbyChat(event.getChatInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBroadcastMsg(ConnectEvent.OnBroadcastMsg event) {
        if (getView() == null) return;

        // When the constant equals 1, broadcasts are dropped here and in the square message
        // branch, so no gift entries reach the list.
        if (Constants.BELL_SQUARE_SEND_GIFT_LIMIT == 1) {
            return;
        }

        HomeTalkInfo info = toTalkInfo(event.getMessage().getBroadcastBean());
        info.setType(2);
        getView().showTalk(info);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSquareTimeChange(HomeEvent.OnSquareTimeChange event) {
        if (getView() == null) return;

        // Forwards the remaining seconds, which the fragment shows in its input and uses to lock
        // sending while the value is above zero.
        getView().showTalkCount(event.getTime());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSquareTopPrice(HomeEvent.OnGetSquareTopPrice event) {
        if (getView() == null) return;

        // Answers getTextHeadlinesPrice; the fragment opens its send dialog with this price.
        getView().showSquareSendDialog(event.getTopPrice());
    }

    /**
     * Copies the sender, receiver, gift and room fields from a broadcast into a new HomeTalkInfo;
     * the type is left to the caller, which sets 2 in both uses.
     */
    private HomeTalkInfo toTalkInfo(BroadcastBean broadcastBean) {

        HomeTalkInfo info = new HomeTalkInfo();
        info.setSendUid(broadcastBean.getSendUid());
        info.setSendAvatar(broadcastBean.getSendAvatar());
        info.setSendNick(broadcastBean.getSendNick());
        info.setSendGender(broadcastBean.getSendGender());
        info.setReceiveUid(broadcastBean.getReceiveUid());
        info.setReceiveAvatar(broadcastBean.getReceiveAvatar());
        info.setReceiveGender(broadcastBean.getReceiveGender());
        info.setReceiveNick(broadcastBean.getReceiveNick());
        info.setGiftName(broadcastBean.getGiftName());
        info.setGiftNumber(broadcastBean.getGiftNumber());
        info.setGiftUrl(broadcastBean.getGiftUrl());
        info.setRoomUid(broadcastBean.getRoomUid());
        return info;
    }

    /**
     * Only forwards the request; nothing is added to the view here, so the list changes only
     * through the event handlers above.
     */
    public void sendMsg(long roomId, String txt) {
        CoreManager.getCore(IHomeService.class)
                .getHomeMgr()
                .sendSquareMsg(roomId, txt);
    }
}
