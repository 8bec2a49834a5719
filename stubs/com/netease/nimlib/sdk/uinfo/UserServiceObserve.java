// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.uinfo.UserServiceObserve): listener for profiles
// that became known or changed.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public interface UserServiceObserve {
    void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register);
}
