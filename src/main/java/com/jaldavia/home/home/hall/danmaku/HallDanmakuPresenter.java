/*
 * Bridges home events to the hall danmaku view. EventBus delivers each event on the main thread.
 * Refresh events re-request talk history from the home manager. Headline and talk-info events pass
 * straight through to the view. Live square chat and server broadcasts are turned into headline
 * updates or floating items. Each floating item is also handed back to the home manager through
 * sendHomeTalk.
 */
package com.jaldavia.home.home.hall.danmaku;

import com.jaldavia.home.HomeAction;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.service.api.home.bean.HomeTalkInfo;
import com.jaldavia.service.api.home.bean.LobbyChatInfo;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.PublicChatRoomAttachment;
import com.pelridor.xchat_core.im.custom.bean.message.BroadcastBean;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HallDanmakuPresenter extends BasePresenter<IDanmakuView> {

    /**
     * Only fires the history request and returns nothing. Anything this presenter draws comes in
     * later through its subscribed handlers.
     */
    public void requestHisData() {
        CoreManager.getService(IHomeService.class).getHomeMgr().requestTalkHistory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomePageRefresh(HomeAction.OnHomePageRefresh msg) {
        requestHisData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowHeadSuccess(HomeEvent.OnShowHeadSuccess msg) {
        // Events can arrive while no view is attached. Every handler that touches the view returns
        // early in that case, so nothing is drawn or recorded.
        if (getView() == null) return;
        getView().showFirstHead(msg.getSquareTop());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowDanmakuInfo(HomeEvent.OnShowDanmakuInfo msg) {
        if (getView() == null) return;
        getView().showTalkInfo(msg.getTalkInfo());
    }

    //广场聊天消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSquareMsg(ConnectEvent.OnSquareMsg msgEvent) {
        if (getView() == null) return;
        IMCustomAttachment msg = msgEvent.getMessage().getAttachment();
        if (msg instanceof PublicChatRoomAttachment) {
            PublicChatRoomAttachment chatMsg = (PublicChatRoomAttachment) msg;
            // When getSecond() is 3, the attachment's uid, nick, avatar and content are copied
            // into a SquareTopBean and shown as the headline. Any other value shows the content as
            // a floating item and records it.
            if (msg.getSecond() == 3) {
                LobbyChatInfo.SquareTopBean bean = new LobbyChatInfo.SquareTopBean();
                bean.setUid(chatMsg.getUid());
                bean.setNick(chatMsg.getNick());
                bean.setAvatar(chatMsg.getAvatar());
                bean.setContent(chatMsg.getContent());

                getView().showFirstHead(bean);
            } else {
                // 展示飘屏
                getView().showDanmaku(chatMsg.getContent(), chatMsg.getAvatar());
                // Only the floating branch is recorded with the home manager. Headline updates are
                // displayed but never passed to addTalkInfo.
                sendHomeTalk(chatMsg.getContent(), chatMsg.getAvatar());
            }
        }
    }

    //全服通告消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBroadcastMsg(ConnectEvent.OnBroadcastMsg msgEvent) {
        if (getView() == null) return;
        BroadcastBean broadcastBean = msgEvent.getMessage().getBroadcastBean();
        // A message without a BroadcastBean is ignored entirely.
        if (null != broadcastBean) {
            String headIcon = broadcastBean.getSendAvatar();
            // The text is joined with no space between the receiver and the gift name. For
            // example, sender "A", receiver "B", gift "Rose" and number 3 give "A 送 BRose x3".
            String content = broadcastBean.getSendNick() + " 送 " + broadcastBean.getReceiveNick()
                    + broadcastBean.getGiftName() + " x" + broadcastBean.getGiftNumber();
            // 展示飘屏
            getView().showDanmaku(content, headIcon);
            // 发送飘屏通告
            sendHomeTalk(content, headIcon);
        }
    }

    /**
     * Only content and avatar are set on the new HomeTalkInfo. Every other field keeps the bean's
     * default value.
     */
    private void sendHomeTalk(String content, String headIcon) {
        HomeTalkInfo talkInfo = new HomeTalkInfo();
        talkInfo.setContent(content);
        talkInfo.setSendAvatar(headIcon);
        CoreManager.getService(IHomeService.class).getHomeMgr().addTalkInfo(talkInfo);
    }
}
