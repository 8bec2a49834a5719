package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * Attachment of a room (websocket) message: "first" names the kind and "second" the variant;
 * subclasses read and write the "data" payload (parseData / packData). On the wire it is
 * {"first": …, "second": …, "data": {…}} (IMCustomAttachParser, IMCustomAttachPacker).
 * The sender's levels and the local time are kept for the chat list; they are not sent.
 */
public class IMCustomAttachment implements Serializable {

    protected int first;
    protected int second;
    protected int experLevel;
    protected int charmLevel;
    protected long time;

    public IMCustomAttachment() {
    }

    public IMCustomAttachment(int first, int second) {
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

    public int getExperLevel() {
        return experLevel;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    /** When the message was made or received, milliseconds since 1970. */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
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

    /** The whole attachment as sent: {"first", "second", "data"}. */
    public String toJson() {
        return IMCustomAttachParser.packData(first, second, packData());
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{first=" + first + ", second=" + second + ", data=" + packData() + "}";
    }
}
