// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.constant.MsgStatusEnum): state of a
// message (outgoing: sending/success/fail; incoming: unread/read).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    draft, sending, success, fail, read, unread
}
