/*
 * Lists the three display calls the presenter makes on its view: talk info, floating item,
 * headline.
 */
package com.jaldavia.home.home.hall.danmaku;

import com.jaldavia.service.api.home.bean.HomeTalkInfo;
import com.jaldavia.service.api.home.bean.LobbyChatInfo;

public interface IDanmakuView {

    void showTalkInfo(HomeTalkInfo talkInfo);

    void showDanmaku(String content, String headIcon);

    void showFirstHead(LobbyChatInfo.SquareTopBean topBean);

}
