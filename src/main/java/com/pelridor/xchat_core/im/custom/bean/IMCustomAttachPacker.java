package com.pelridor.xchat_core.im.custom.bean;

/**
 * Writes an attachment as the text IMCustomAttachParser.parse reads back:
 * {"first": …, "second": …, "data": {the attachment's packData()}}. It sits in this package
 * because packData is protected.
 */
public class IMCustomAttachPacker {

    public static String pack(IMCustomAttachment attachment) {
        return IMCustomAttachParser.packData(attachment.getFirst(), attachment.getSecond(), attachment.packData());
    }
}
