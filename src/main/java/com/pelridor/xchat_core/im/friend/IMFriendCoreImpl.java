package com.pelridor.xchat_core.im.friend;

import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelridor.xchat_core.friend.FriendEvent;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;

import java.util.ArrayList;
import java.util.List;

public class IMFriendCoreImpl extends AbstractBaseCore implements IIMFriendCore {

    private static final String TAG = "IMFriendCoreImpl";

    @Override
    public List<NimUserInfo> getMyFriends() {
        List<NimUserInfo> friends = new ArrayList<>();
        FriendService friendService = NIMClient.getService(FriendService.class);
        UserService userService = NIMClient.getService(UserService.class);
        if (friendService == null || userService == null) {
            return friends;
        }
        List<String> accounts = friendService.getFriendAccounts();
        if (accounts == null || accounts.isEmpty()) {
            return friends;
        }
        List<NimUserInfo> infos = userService.getUserInfoList(accounts);
        if (infos != null) {
            friends.addAll(infos);
        }
        return friends;
    }

    @Override
    public boolean isMyFriend(String account) {
        FriendService friendService = NIMClient.getService(FriendService.class);
        return friendService != null && friendService.isMyFriend(account);
    }

    @Override
    public boolean isUserInBlackList(String account) {
        FriendService friendService = NIMClient.getService(FriendService.class);
        return friendService != null && friendService.isInBlackList(account);
    }

    @Override
    public void addToBlackList(final String account) {
        changeBlackList(account, true);
    }

    @Override
    public void removeFromBlackList(final String account) {
        changeBlackList(account, false);
    }

    private void changeBlackList(final String account, final boolean add) {
        FriendService friendService = NIMClient.getService(FriendService.class);
        if (friendService == null) {
            CoreUtils.send(new FriendEvent.OnAddBlackFailed("操作失败，请稍后再试"));
            return;
        }
        RequestCallback<Void> callback = new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                CoreUtils.send(new FriendEvent.OnDoBlackSuccess(add, account));
            }

            @Override
            public void onFailed(int code) {
                L.info(TAG, "blacklist %s failed: %d", account, code);
                CoreUtils.send(new FriendEvent.OnAddBlackFailed("操作失败，请稍后再试"));
            }

            @Override
            public void onException(Throwable exception) {
                L.error(TAG, "blacklist exception: ", exception);
                CoreUtils.send(new FriendEvent.OnAddBlackFailed("操作失败，请稍后再试"));
            }
        };
        if (add) {
            friendService.addToBlackList(account).setCallback(callback);
        } else {
            friendService.removeFromBlackList(account).setCallback(callback);
        }
    }
}
