package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * Attachment of a custom IM (NIM) message: "first" names the kind of message and "second" the
 * variant; subclasses read and write the "data" payload (parseData / packData). On the wire it is
 * {"first": …, "second": …, "data": {…}} (CustomAttachParser).
 */
public class CustomAttachment implements MsgAttachment {

    protected int first;
    protected int second;

    public CustomAttachment() {
    }

    public CustomAttachment(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    /** Fills the attachment from the message's "data" payload; a null payload leaves it as it is. */
    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    protected void parseData(JSONObject data) {
    }

    /** The "data" payload; null when the attachment carries none. */
    protected JSONObject packData() {
        return null;
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(first, second, packData());
    }
}
