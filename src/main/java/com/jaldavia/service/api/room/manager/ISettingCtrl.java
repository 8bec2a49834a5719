/*
 * Declares the room-setting operations, all void: an update from a RoomSettingBean, queries for
 * the blacklist, background, managers and tags, and adding or removing admins and blacklist
 * entries by a String argument.
 */
package com.jaldavia.service.api.room.manager;

import com.jaldavia.service.api.room.bean.RoomSettingBean;

public interface ISettingCtrl {
    void updateRoomSetting(RoomSettingBean roomSettingBean);
    void queryBlackList();
    void queryRoomBg();
    void clearRoomCharm();
    void switchCharm();
    void pushRoomToHome();
    void addAdmin(String roomName);
    void removeBlack(String roomTitle);
    void removeAdmin(String roomNotice);
    void addBlack(String roomCover);
    void requestRoomTag(int value);
    void queryManagers();
}
