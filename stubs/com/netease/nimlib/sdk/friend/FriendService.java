// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.friend.FriendService): friends and blacklist of
// the signed-in account, kept in memory. DIRECT_ADD makes a friend at once; a VERIFY_REQUEST succeeds
// but nobody answers it, so it adds nobody.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.model.AddFriendData;

import java.util.List;

public interface FriendService {
    InvocationFuture<Void> addFriend(AddFriendData data);

    InvocationFuture<Void> deleteFriend(String account);

    List<String> getFriendAccounts();

    boolean isMyFriend(String account);

    InvocationFuture<Void> addToBlackList(String account);

    InvocationFuture<Void> removeFromBlackList(String account);

    List<String> getBlackList();

    boolean isInBlackList(String account);
}
