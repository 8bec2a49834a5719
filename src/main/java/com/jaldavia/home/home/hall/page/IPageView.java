/*
 * View contract: the presenter sends room lists and asks which tab is shown.
 */
package com.jaldavia.home.home.hall.page;

import com.jaldavia.service.api.home.bean.HallRoomBean;

import java.util.List;

public interface IPageView {

    void showRooms(List<HallRoomBean> roomBean, int pagePosition);

    int getTabId();

}
