package com.jaldavia.service.api.room.manager;

import com.jaldavia.service.api.room.bean.RoomSettingBean;

/**
 * applySetting takes a whole settings bean, while the setters below each change a single field.
 */
public interface ISettingCtrl {
    void applySetting(RoomSettingBean roomSettingBean);
    void openSettings();
    void closeSettings();
    void resetSettings();
    void lockRoom();
    void unlockRoom();
    void setRoomName(String roomName);
    void setRoomTitle(String roomTitle);
    void setRoomNotice(String roomNotice);
    void setRoomCover(String roomCover);
    void setSettingFlag(int value);
    void loadSetting();
}
