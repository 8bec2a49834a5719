/*
 * Declares the calls a room's info strip accepts: network quality, top tipper, music entry
 * visibility and online count, plus a full refresh.
 */
package com.jaldavia.room.exhibition;

import com.jaldavia.service.api.room.info.RoomConsumeInfo;

public interface IRoomExhibitionView {
    /**
     * 刷新所有信息
     */
    void refreshAll();
    /**
     * The shown implementation maps 1, 2 and 3 to three quality icons and any other value to a
     * no-data icon.
     */
    void showNetworkQuality(int type);
    /**
     * 展示最近最具有价值的打赏
     * @param roomConsumeInfo 个人最高价值打赏
     */
    void showRichView(RoomConsumeInfo roomConsumeInfo);
    /**
     * 展示听歌功能按钮
     * @param visible 是否展示
     */
    void showMusicEntry(boolean visible);

    void showOnlineNumber(int number);
}
