/*
 * Declares the callbacks a presenter uses to give a ranking page its rows, or to show its empty
 * state.
 */
package com.jaldavia.room.rank.page.item;

import com.jaldavia.service.api.room.info.RoomConsumeInfo;

import java.util.List;

public interface IRankItemView {
    void showRankData(List<RoomConsumeInfo> consumes, int date, int page);

    void showEmpty();

}
