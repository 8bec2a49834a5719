package com.jaldavia.room.talk;

import com.pelridor.xchat_core.im.custom.bean.RoomMessage;

import java.util.List;

/**
 * The presenter drives this view with three calls: append one message, replace the whole filtered
 * list, or redraw rows in place.
 */
public interface IRoomTalkView {

    /**
     * 显示消息
     * @param roomMessage 公屏消息实体
     */
    void addMessage(RoomMessage roomMessage);

    /**
     * 更新公屏状态
     * @param roomMessages 消息数据
     */
    void showMessages(List<RoomMessage> roomMessages);

    /**
     * 刷新聊天数据
     */
    void refreshTalk();

}
