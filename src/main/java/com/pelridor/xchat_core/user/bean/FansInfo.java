/*
 * Holds one follower of the signed-in user as a plain data object: private fields with a getter
 * and setter each, and a toString that prints all six fields. Nothing is computed or checked, so a
 * field that is never set keeps its Java default of 0, null or false.
 */
package com.pelridor.xchat_core.user.bean;

/**
 * A user who follows the signed-in user (fans list).
 */
public class FansInfo {

    /**
     * uid and erbanNo are separate longs with no check on either, so both stay 0 until their
     * setters are called.
     */
    private long uid;
    private long erbanNo;
    private String nick;
    private String avatar;
    /** 1 = male, 2 = female */
    private int gender;
    /** set by the list from the IM friend list */
    private boolean myFriend;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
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

    public boolean isMyFriend() {
        return myFriend;
    }

    public void setMyFriend(boolean myFriend) {
        this.myFriend = myFriend;
    }

    @Override
    public String toString() {
        return "FansInfo{uid=" + uid + ", erbanNo=" + erbanNo + ", nick=" + nick + ", avatar=" + avatar + ", gender=" + gender + ", myFriend=" + myFriend + "}";
    }
}
