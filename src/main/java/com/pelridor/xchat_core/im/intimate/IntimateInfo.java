/*
 * Serializable holder that IntimateAttachment fills and packs. It has no logic beyond getters and
 * setters. The three bosomFriend fields are reached through Target-named accessors, so callers use
 * getTargetUid, getTargetRrBanNo and getTargetNick rather than bosomFriend names.
 */
package com.pelridor.xchat_core.im.intimate;

import java.io.Serializable;

public class IntimateInfo implements Serializable {
    private String nick;
    private long uid;
    private int giftId;
    private String giftName;
    private String tips;
    private long erBanNo;
    /**
     * The field name keeps the wire key used by IntimateAttachment, but it is reached only through
     * getTargetUid and setTargetUid.
     */
    private long bosomFriendUid;
    /**
     * IntimateAttachment neither fills nor packs this value, so on objects built from that
     * attachment it stays 0 unless setTargetRrBanNo is called.
     */
    private long bosomFriendErBanNo;
    private String bosomFriendNick;
    /**
     * The accessor names isIm/setIm give the bean property name im. Nothing in IntimateAttachment
     * sets it, so it stays false there.
     */
    private boolean isIm;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public long getErBanNo() {
        return erBanNo;
    }

    public void setErBanNo(long erBanNo) {
        this.erBanNo = erBanNo;
    }

    public long getTargetUid() {
        return bosomFriendUid;
    }

    public void setTargetUid(long bosomFriendUid) {
        this.bosomFriendUid = bosomFriendUid;
    }

    public long getTargetRrBanNo() {
        return bosomFriendErBanNo;
    }

    public void setTargetRrBanNo(long bosomFriendErBanNo) {
        this.bosomFriendErBanNo = bosomFriendErBanNo;
    }

    public String getTargetNick() {
        return bosomFriendNick;
    }

    public void setTargetNick(String bosomFriendNick) {
        this.bosomFriendNick = bosomFriendNick;
    }

    public boolean isIm() {
        return isIm;
    }

    public void setIm(boolean im) {
        isIm = im;
    }
}
