/*
 * Holds the user who starts an auction, as plain fields. Its only logic is toString, which returns
 * the bean as JSON, so that string is a payload, not debug text.
 */
package com.pelridor.xchat_core.bean;

import com.google.gson.Gson;

/**
 * The user put up for auction when an auction starts in the room.
 */
public class RoomAuctionBeginUserBean {

    private long uid;
    private String nick;
    private String avatar;
    private int gender;
    private long erbanNo;
    /** what the user offers */
    private String item;
    private long roomId;
    /**
     * Gson writes field names as keys here, so the packed JSON carries "timestamps" with this
     * plural spelling, and a reader must use it.
     */
    private long timestamps;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getTimestamps() {
        return timestamps;
    }

    public void setTimestamps(long timestamps) {
        this.timestamps = timestamps;
    }

    /** As JSON (RoomAuctionBeginUserAttachment packs the bean from this). */
    @Override
    public String toString() {
        // A new Gson is built on each call. By default Gson writes every non-transient field and
        // skips null ones, so a bean with no nick gives JSON without a nick key.
        return new Gson().toJson(this);
    }
}
