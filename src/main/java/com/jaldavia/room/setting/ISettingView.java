/*
 * Declares the callbacks the room settings presenter uses to show messages, tag lists and save
 * results.
 */
package com.jaldavia.room.setting;

import com.jaldavia.service.api.room.bean.RoomTag;

import java.util.List;

/**
 * 房间设置View层
 *
 */
public interface ISettingView {

    void showToast(String msg);

    //获取房间标签的回调，更新界面
    void showRoomTags(List<RoomTag> tags);

    void onSaveSuccess();
}
