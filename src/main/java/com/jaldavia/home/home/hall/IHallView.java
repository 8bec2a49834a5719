/*
 * States the hall page can show: a tab list, a load failure, or its content.
 */
package com.jaldavia.home.home.hall;

import com.jaldavia.service.api.home.bean.HomeTabInfo;

import java.util.List;

public interface IHallView {
    void showTabInfo(List<HomeTabInfo> list);

    void showLoadFailed();

    void showContent();
}
