/*
 * Callback contract through which the presenter hands rank lists and outer page changes to the
 * view.
 */
package com.jaldavia.room.rank.page;

import com.jaldavia.service.api.room.info.RoomConsumeInfo;

import java.util.List;

public interface IRankPageView {
    void onRankDataLoaded(List<RoomConsumeInfo> list, int date, int tab);

    void onPageChanged(int pos);
}
