/*
 * View contract the manager presenter calls back with the loaded manager list or with error text.
 */
package com.jaldavia.room.setting.manager;

import com.pelridor.xchat_core.bean.IMChatRoomMember;

import java.util.List;

/**
 * 描述：房间管理员
 */
public interface IManagerView {
    void showManagers(List<IMChatRoomMember> managerList);

    void showMessage(String message);
}
