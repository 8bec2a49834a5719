// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser): turns the
// JSON of a received custom message back into an attachment (see MsgService.registerCustomAttachmentParser).
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
