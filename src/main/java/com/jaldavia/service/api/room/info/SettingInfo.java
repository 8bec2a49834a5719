/*
 * Holds the room's manager list and black list as copy-on-write lists returned live to callers,
 * who fill them directly. The admin checks scan the manager list by account.
 */
package com.jaldavia.service.api.room.info;

import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 设置信息
 */

public class SettingInfo implements Serializable {

    private List<IMChatRoomMember> mManagerList = new CopyOnWriteArrayList<>();
    private List<IMChatRoomMember> mBlackList = new CopyOnWriteArrayList<>();

    public List<IMChatRoomMember> getManagerList() {
        return mManagerList;
    }

    public List<IMChatRoomMember> getBlackList() {
        return mBlackList;
    }

    /**
     * 指定账号是否是管理员
     *
     * @param account 账号
     */
    public boolean isAdmin(String account) {
        for (IMChatRoomMember member : mManagerList) {
            // Objects.equals makes a null account match a member whose account is null. The first
            // match returns, so duplicates do not matter.
            if (Objects.equals(member.getAccount(), account)) {
                return true;
            }
        }
        return false;
    }

    public boolean isSelfAdmin() {
        // The current uid is turned into a string to match the String account type.
        return isAdmin(String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
    }

}
