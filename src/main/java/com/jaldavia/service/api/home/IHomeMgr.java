package com.jaldavia.service.api.home;

import com.jaldavia.service.api.home.bean.HomeTalkInfo;

/**
 * Home screen requests (hall, meet, active tabs, lobby square, room creation, teenager mode).
 * Results are posted as HomeEvent (or common) events, never returned.
 */
public interface IHomeMgr {

    /** Hall head banner and hot-room strip. */
    void requestBanner();

    /** One page of the hall room list of a tab. */
    void requestHotRooms(int pageNum, int tabId);

    /** Events for the active tab. */
    void requestActiveList();

    /** The hall's tab list. */
    void requestHomeTabInfo();

    /** Joins the lobby (square) room on the socket. */
    void enterRoom(long roomId);

    void leaveRoom(long roomId);

    /** Sends a lobby chat message. */
    void sendSquareMsg(long roomId, String msg);

    /** Server-wide broadcast history for the broadcast wall. */
    void loadBroadcastHistory();

    void setDanmakuActive(boolean isEnabled);

    /** Headline danmaku of the hall. */
    void requestTalkHistory();

    /** Lobby chat history. */
    void queryHistoryData();

    void requestHomeAttention();

    void requestHomeFootprint();

    void requestRecommendRoom();

    void deleteFootprint();

    void requestRecommendBanner();

    /** Price of the square headline. */
    void queryTextHeadlinesPrice();

    void requestLianMaiHistory();

    void requestNewUsers();

    void getFreshData();

    /** Adds one entry to the running danmaku. */
    void addTalkInfo(HomeTalkInfo info);

    /** Buys the square headline with the given text. */
    void sendSquareTalk(String msg, int fee);

    void queryRoomTypes();

    /** Loads the tags of the chosen room type. */
    void saveRoomType(int type);

    void openRoom(String title, int type, int tagId, String password);

    void queryTeenager();

    void setTeenager(boolean flag);

    boolean isTeenager();

    void setMedalWear(boolean flag);

    boolean isMedalWear();
}
