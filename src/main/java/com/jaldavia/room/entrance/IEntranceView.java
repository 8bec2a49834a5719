/*
 * Callbacks the entrance presenter uses to push room info, banner items and the remaining PK
 * seconds into the view.
 */
package com.jaldavia.room.entrance;

import com.jaldavia.service.api.room.info.RoomInfo;
import com.pelridor.xchat_core.redpacket.bean.ActionDialogInfo;

import java.util.List;

public interface IEntranceView {
    void showRoomInfo(RoomInfo data);

    /**
     * 显示运营位
     * @param data
     */
    void showBanners(List<ActionDialogInfo> data);


    void showPkTime(int remainTime);
}
