// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.uinfo.UserService): IM profiles. The in-memory IM
// knows the accounts that signed in, sent or received messages or were fetched; a profile holds the
// account id, and the name and avatar the app server registered (LocalIM.registerUser).
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public interface UserService {
    /** The profile kept for the account, or null for an unknown one. */
    NimUserInfo getUserInfo(String account);

    List<NimUserInfo> getUserInfoList(List<String> accounts);

    /** Profiles of all the accounts (unknown ones become known). */
    InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts);
}
