// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.friend.FriendService): friends and blacklist of
// the signed-in account, kept in memory. Nothing adds friends here, so the friend list stays empty.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;

import java.util.List;

public interface FriendService {
    List<String> getFriendAccounts();

    boolean isMyFriend(String account);

    InvocationFuture<Void> addToBlackList(String account);

    InvocationFuture<Void> removeFromBlackList(String account);

    List<String> getBlackList();

    boolean isInBlackList(String account);
}
