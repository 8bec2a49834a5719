/*
 * Callbacks for a square-chat view: open the paid send dialog at a price, show a talk entry, the
 * top item, a lobby chat payload, and an int count.
 */
package com.jaldavia.home.square.talk;

import com.jaldavia.service.api.home.bean.HomeTalkInfo;
import com.jaldavia.service.api.home.bean.LobbyChatInfo;

/**
 * <p> 大厅发言 </p>
 */
public interface IHomeTalkView {

    void showSquareSendDialog(int price);

    void showTalk(HomeTalkInfo homeTalkInfo);

    void showSquareTop(LobbyChatInfo.SquareTopBean squareTopBean);

    void showLobbyChat(LobbyChatInfo talkInfo);

    void showTalkCount(int time);

}
