// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.auth.constant.LoginSyncStatus): progress of the
// data sync that follows a sign-in.
package com.netease.nimlib.sdk.auth.constant;

public enum LoginSyncStatus {
    NO_BEGIN, BEGIN_SYNC, SYNC_COMPLETED
}
