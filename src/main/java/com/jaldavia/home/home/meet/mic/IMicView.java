/*
 * Callbacks the mic presenter uses to replace the whole room list or to insert one room at the
 * top.
 */
package com.jaldavia.home.home.meet.mic;

import com.jaldavia.service.api.home.bean.HallRoomBean;

import java.util.List;

public interface IMicView {
    public void showRooms(List<HallRoomBean> hallRoomBeans);
    public void addRoom(HallRoomBean bean);
}
