/*
 * Holds one row of rank data: the avatar, nick, gender, uid and erBanNo of the user and of the
 * couple, plus days, rank, tol and the gift fields giftId, giftName and giftUrl. It is a plain
 * mutable bean. Every one of its sixteen fields has a getter and a setter that read or replace it
 * with no checks, and toString prints them all in declaration order.
 */
package com.pelridor.xchat_core.bean;

public class CPRankDetailinfo {

    /**
     * No constructor sets any field, so until a setter runs the int fields read as 0 and the
     * String fields as null; nothing here tells a real 0 from an unset value.
     */
    private String avatar;
    private String coupleAvatar;
    private int coupleErBanNo;
    private int coupleGender;
    private String coupleNick;
    private int coupleUid;
    private int days;
    private int erBanNo;
    private int gender;
    /**
     * The three gift fields are the only members this class has beyond CoupleInfo; the other
     * thirteen fields match CoupleInfo by name and type.
     */
    private int giftId;
    private String giftName;
    private String giftUrl;
    private String nick;
    private int rank;
    private int tol;
    private int uid;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCoupleAvatar() {
        return coupleAvatar;
    }

    public void setCoupleAvatar(String coupleAvatar) {
        this.coupleAvatar = coupleAvatar;
    }

    public int getCoupleErBanNo() {
        return coupleErBanNo;
    }

    public void setCoupleErBanNo(int coupleErBanNo) {
        this.coupleErBanNo = coupleErBanNo;
    }

    public int getCoupleGender() {
        return coupleGender;
    }

    public void setCoupleGender(int coupleGender) {
        this.coupleGender = coupleGender;
    }

    public String getCoupleNick() {
        return coupleNick;
    }

    public void setCoupleNick(String coupleNick) {
        this.coupleNick = coupleNick;
    }

    public int getCoupleUid() {
        return coupleUid;
    }

    public void setCoupleUid(int coupleUid) {
        this.coupleUid = coupleUid;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getErBanNo() {
        return erBanNo;
    }

    public void setErBanNo(int erBanNo) {
        this.erBanNo = erBanNo;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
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

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getTol() {
        return tol;
    }

    public void setTol(int tol) {
        this.tol = tol;
    }

    public int getUid() {
        return uid;
    }

    /**
     * uid is an int here, while OnBindPhoneSuccess in the auth package holds its uid as a long, so
     * moving a value from there into this field needs a narrowing cast.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and ints are not, so a null avatar prints as
        // avatar='null'. With every field unset, the text begins CPRankDetailinfo{avatar='null',
        // coupleAvatar='null', coupleErBanNo=0, and ends with uid=0}.
        return "CPRankDetailinfo{" +
                "avatar='" + avatar + '\'' +
                ", coupleAvatar='" + coupleAvatar + '\'' +
                ", coupleErBanNo=" + coupleErBanNo +
                ", coupleGender=" + coupleGender +
                ", coupleNick='" + coupleNick + '\'' +
                ", coupleUid=" + coupleUid +
                ", days=" + days +
                ", erBanNo=" + erBanNo +
                ", gender=" + gender +
                ", giftId=" + giftId +
                ", giftName='" + giftName + '\'' +
                ", giftUrl='" + giftUrl + '\'' +
                ", nick='" + nick + '\'' +
                ", rank=" + rank +
                ", tol=" + tol +
                ", uid=" + uid +
                '}';
    }
}
