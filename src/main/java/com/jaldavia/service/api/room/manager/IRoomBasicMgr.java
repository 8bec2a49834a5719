/*
 * Declares the entry point for a voice room: void calls to load, share, enter, unlock and leave
 * the room. Entering takes a RoomTicket. It also has getters for six sub-controllers covering
 * talk, seats, entrance, settings, the user list and PK, so callers reach those operations through
 * this manager.
 */
package com.jaldavia.service.api.room.manager;

import cn.sharesdk.framework.Platform;

import com.jaldavia.service.api.room.session.RoomTicket;

/**
 * 语聊房基本操作，
 */

public interface IRoomBasicMgr {

    //初始化房间
    void requestRoomInfo();

    //分享房间
    void shareRoom(Platform platform);

    //进房
    void enterRoom(RoomTicket ticket);

    /**
     * 设置房间密码
     */
    void submitPassword(String password);

    //离开房间
    void leaveRoom();
    ITalkCtrl getTalkCtrl();
    IChairCtrl getChairCtrl();
    IEntranceCtrl getEntranceCtrl();
    ISettingCtrl getSettingCtrl();
    IUserListCtrl getUserListCtrl();
    IPkCtrl getPkCtrl();
    void shareRoomReport();
}
