/*
 * Callbacks a room-setup screen implements; RoomCreatePresenter calls the room type and background
 * ones with either server data or an error message that may be null.
 */
package com.pelridor.xchat_core.room.view;

import com.pelridor.erban.libcommon.base.IMvpBaseView;
import com.pelridor.xchat_core.room.bean.RoomBGListInfo;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.RoomTypeInfo;

import java.util.List;

public interface IRoomCreateView extends IMvpBaseView {
    void getRoomTypeFail(String error);

    void getRoomTypeSuc(List<RoomTypeInfo> roomTypeInfos);

    void getRoomBgFail(String error);

    /**
     * isOnClick is echoed back from RoomCreatePresenter.getRoomBG.
     */
    void getRoomBgSuc(List<RoomBGListInfo> roomBGListInfos, boolean isOnClick);

    void updateRoomInfoSuccess(RoomInfo roomInfo);

    void updateRoomInfoFail(String error);

    void openUserAccept();
}
