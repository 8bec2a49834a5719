/*
 * Plain Serializable holder for the full gift notice read and written by IntimateAllAttachment.
 * Each field has a matching getter and setter, and there is no logic beyond them. Fields missing
 * from the incoming JSON keep Java defaults: null for strings, 0 for numbers and false for
 * booleans.
 */
package com.pelridor.xchat_core.im.intimate;

import java.io.Serializable;

public class IntimateAllInfo  implements Serializable{

    private String nick;
    private int giftId;
    /**
     * Sender side of the pair. bosomFriendUid, bosomFriendNick and bosomFriendName describe the
     * other user.
     */
    private long uid;
    private String bosomFriendNick;
    private String giftName;
    private String levelName;
    private String bosomFriendName;
    private String giftUrl;
    private long bosomFriendUid;
    private long erBanNo;
    /**
     * Used together with hasRoom. IntimateAllAttachment packs both, so a receiver can tell a real
     * room id from the default 0.
     */
    private long roomUid;
    /**
     * Because the accessors are named isIm/setIm, a mapper that follows JavaBeans accessors treats
     * this as a property named im, not isIm. IntimateAllAttachment.packData never writes it.
     */
    private boolean isIm;
    private boolean hasRoom;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getBosomFriendNick() {
        return bosomFriendNick;
    }

    public void setBosomFriendNick(String bosomFriendNick) {
        this.bosomFriendNick = bosomFriendNick;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getBosomFriendName() {
        return bosomFriendName;
    }

    public void setBosomFriendName(String bosomFriendName) {
        this.bosomFriendName = bosomFriendName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public long getBosomFriendUid() {
        return bosomFriendUid;
    }

    public void setBosomFriendUid(long bosomFriendUid) {
        this.bosomFriendUid = bosomFriendUid;
    }

    public long getErBanNo() {
        return erBanNo;
    }

    public void setErBanNo(long erBanNo) {
        this.erBanNo = erBanNo;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public boolean isIm() {
        return isIm;
    }

    public void setIm(boolean im) {
        isIm = im;
    }

    /**
     * The isHasRoom/setHasRoom pair gives the bean property name hasRoom, which matches the key
     * packData uses.
     */
    public boolean isHasRoom() {
        return hasRoom;
    }

    public void setHasRoom(boolean hasRoom) {
        this.hasRoom = hasRoom;
    }
}
