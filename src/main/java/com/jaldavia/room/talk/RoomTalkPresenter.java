/*
 * Keeps the room's public chat screen in step with the talk controller's message list and the
 * session's chosen talk type. It reacts to event bus events on the main thread. On create, join
 * success or when default messages finish loading, it pushes the filtered full list once. Live
 * messages are appended only if they pass the current filter, and share or follow events rewrite
 * attachment sub-types in place and ask the view to redraw. Every path that touches the view first
 * checks that it is non-null.
 */
package com.jaldavia.room.talk;

import com.jaldavia.room.RoomAction;
import com.jaldavia.room.RoomBasePresenter;
import com.jaldavia.service.api.room.RoomEvent;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomMessage;
import com.pelridor.xchat_core.praise.PraiseEvent;
import com.pelridor.xchat_core.room.talk.RoomTalkEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomTalkPresenter extends RoomBasePresenter<IRoomTalkView> {

    private String TAG = "RoomTalkPresenter";

    /**
     * Set after the first successful full push, so checkRoomState loads the whole list at most
     * once per presenter; later updates come from live events or talk type changes.
     */
    private boolean mIsShowEnterMessage;

    @Override
    public void onCreate() {
        super.onCreate();
        // checkRoomState runs from create, join success and default-message completion; whichever
        // call first finds the room entered and a non-empty list does the push.
        checkRoomState();
    }

    @Override
    public void joinRoomSuccess() {
        checkRoomState();
    }

    /**
     * The share and follow handlers edit attachments on the objects returned here and then only
     * ask the view to redraw.
     */
    public List<RoomMessage> getTalkMessage() {
        return mRoomBasicMgr.getTalkCtrl().getMessages();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowTalkMessage(RoomTalkEvent.OnRoomShowTalkMessage event) {
        L.debug(TAG, "onShowTalkMessage");

        if (getView() == null) {
            return;
        }

        // Live filter: talk type 1 keeps types 1003 and 1011, type 2 keeps 2 and 1005, and any
        // other talk type shows everything. The full-list filters in showTalkMessages also keep
        // type 9.
        if (mRoomSession.getTalk().getTalkType() == 1) {
            if (event.getRoomTalkMessage().getRoomTalkType() == 1003 || event.getRoomTalkMessage().getRoomTalkType() == 1011) {
                getView().addMessage(event.getRoomTalkMessage());
            }
        } else if (mRoomSession.getTalk().getTalkType() == 2){
            if (event.getRoomTalkMessage().getRoomTalkType() == 2 || event.getRoomTalkMessage().getRoomTalkType() == 1005) {
                getView().addMessage(event.getRoomTalkMessage());
            }
        } else {
            getView().addMessage(event.getRoomTalkMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowDefaultMessage(RoomTalkEvent.OnAddDefaultMessageFinish event) {
        L.debug(TAG, "onShowDefaultMessage");
        checkRoomState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomSendMessageFailed(RoomTalkEvent.OnRoomSendMessageFailed event) {
        L.debug(TAG, "onRoomSendMessageFailed");

        // A failed send is only logged; nothing reaches the view.
        Throwable exception = event.getException();
        if (exception != null) {
            L.info(TAG, "onRoomSendMessageFailed exception: ", exception);
        }
    }


    /**
     * 刷新分享历史消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateShareItem(RoomEvent.OnUpdateShareItem event) {
        if (getView() == null) {
            return;
        }

        // Only the first attachment with sub-type 17 becomes 20, then the loop stops. If messages
        // 3 and 8 both have 17, one event changes only message 3.
        List<RoomMessage> roomMessages = getTalkMessage();
        if (roomMessages != null && roomMessages.size() > 0) {
            int size = roomMessages.size();
            for (int i = 0; i < size; i++) {
                IMCustomAttachment imCustomAttachment = roomMessages.get(i).getAttachment();
                if (imCustomAttachment != null && imCustomAttachment.getSecond() == 17) {
                    imCustomAttachment.setSecond(20);
                    getView().refreshTalk();
                    break;
                }
            }
        }

    }

    /**
     * 更新关注界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionSuccess(PraiseEvent.OnAttentionSuccess event) {
        if (getView() == null) {
            return;
        }
        //由于关注变化，如果此时房间内有关注和取消关注消息 ，将其替换
        if (isRoomOwner(event.getUid())) {
            List<RoomMessage> roomMessages = getTalkMessage();
            if (roomMessages != null && roomMessages.size() > 0) {
                int size = roomMessages.size();
                for (int i = 0; i < size; i++) {
                    IMCustomAttachment imCustomAttachment = roomMessages.get(i).getAttachment();
                    if (imCustomAttachment != null) {
                        // Sub-type 18 becomes 19 on follow and 19 becomes 18 on unfollow. The
                        // whole list is scanned, so every matching message flips and refreshTalk
                        // runs once per change.
                        if (imCustomAttachment.getSecond() == 18) {
                            if (event.isAttention()) {
                                imCustomAttachment.setSecond(19);
                                getView().refreshTalk();
                            }
                        } else if (imCustomAttachment.getSecond() == 19) {
                            if (!event.isAttention()) {
                                imCustomAttachment.setSecond(18);
                                getView().refreshTalk();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 展示进入房间人员显示消息
     */
    private synchronized void checkRoomState() {
        L.debug(TAG, "showEnterRoomMessage");
        if (getView() == null) {
            return;
        }

        // Does nothing until the session reports the room is entered, and nothing after the first
        // push.
        if (!mRoomSession.getEnterInfo().isEnterRoom() || mIsShowEnterMessage) {
            return;
        }

        List<RoomMessage> messageList = getTalkMessage();
        // An empty or null list leaves the flag false, so a later trigger such as
        // OnAddDefaultMessageFinish can retry.
        if (messageList != null && messageList.size() > 0) {
            mIsShowEnterMessage = true;
            showTalkMessages(mRoomSession.getTalk().getTalkType());
        }
    }

    /**
     * 房间公屏消息筛选
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomTalkTypeChange(RoomAction.OnRoomTalkTypeChange event) {
        L.debug(TAG, "onRoomTalkTypeChange");
        showTalkMessages(event.getTalkType());
    }

    /**
     * Builds the list the view should show for a talk type; also used directly when the user
     * changes the filter.
     */
    private void showTalkMessages(int talkType) {
        if (getView() == null) {
            return;
        }

        List<RoomMessage> roomMessages;
        // Example: with stored types [2, 1003, 9, 1005], talk type 2 yields [2, 9, 1005] and talk
        // type 1 yields [1003, 9].
        if (talkType == 2) {
            roomMessages = new ArrayList<>();
            List<RoomMessage> tempRoomMsg = getTalkMessage();
            int tempRoomMsgSize = tempRoomMsg.size();
            for (int i = 0; i < tempRoomMsgSize; i++) {
                if (tempRoomMsg.get(i).getRoomTalkType() == 2
                        || tempRoomMsg.get(i).getRoomTalkType() == 9
                        || tempRoomMsg.get(i).getRoomTalkType() == 1005) {
                    roomMessages.add(tempRoomMsg.get(i));
                }
            }
        } else if (talkType == 1) {
            roomMessages = new ArrayList<>();
            List<RoomMessage> tempRoomMsg = getTalkMessage();
            int tempRoomMsgSize = tempRoomMsg.size();
            for (int i = 0; i < tempRoomMsgSize; i++) {
                if (tempRoomMsg.get(i).getRoomTalkType() == 1011
                        || tempRoomMsg.get(i).getRoomTalkType() == 1003
                        || tempRoomMsg.get(i).getRoomTalkType() == 9) {
                    roomMessages.add(tempRoomMsg.get(i));
                }
            }
        } else {
            // Other talk types pass the controller's list itself, unfiltered.
            roomMessages = getTalkMessage();
        }

        getView().showMessages(roomMessages);
    }

}
