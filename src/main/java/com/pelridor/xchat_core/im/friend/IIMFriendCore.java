package com.pelridor.xchat_core.im.friend;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelridor.xchat_framework.coremanager.IBaseCore;

import java.util.List;

/**
 * IM friends and blacklist of the signed-in account (accounts are uids as text).
 */
public interface IIMFriendCore extends IBaseCore {

    /** The IM profiles of the account's friends; empty when there are none. */
    List<NimUserInfo> getMyFriends();

    boolean isMyFriend(String account);

    boolean isUserInBlackList(String account);

    /** Result: FriendEvent.OnDoBlackSuccess(true, account) or FriendEvent.OnAddBlackFailed. */
    void addToBlackList(String account);

    /** Result: FriendEvent.OnDoBlackSuccess(false, account) or FriendEvent.OnAddBlackFailed. */
    void removeFromBlackList(String account);
}
