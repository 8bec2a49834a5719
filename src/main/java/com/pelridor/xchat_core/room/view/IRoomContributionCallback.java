package com.pelridor.xchat_core.room.view;

import com.pelridor.xchat_core.room.queue.bean.RoomConsumeInfo;

import java.util.List;

/**
 * The host of a contribution list (the ranking screen) told what the list loaded.
 */
public interface IRoomContributionCallback {

    /** The whole list. */
    void setRoomConsumeInfoList(List<RoomConsumeInfo> roomConsumeInfoList);

    /** The first three, shown on top. */
    void setThirdData(List<RoomConsumeInfo> topThree);

    /** The list is empty (data is the empty or null answer). */
    void setNoData(List<RoomConsumeInfo> data);
}
