/*
 * Holds the same couple data as CPRankDetailinfo without the gift fields: the avatar, nick,
 * gender, uid and erBanNo of the user and of the couple, plus days, rank and tol. Each of its
 * thirteen fields is read and replaced through a plain getter and setter with no checks, and
 * toString prints them in declaration order.
 */
package com.pelridor.xchat_core.bean;

public class CoupleInfo {


    /**
     * With no constructor, a new instance has null Strings and 0 ints until the setters fill them,
     * so a caller cannot tell a missing rank or days value from 0.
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
    private String nick;
    /**
     * rank is stored exactly as given; nothing here orders instances by it or keeps it unique.
     */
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

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // The output lists the same fields in the same order as the nested beans of CoupleVOInfo
        // and differs only in the opening class name, giving CoupleInfo{avatar='null', ..., uid=0}
        // for a fresh object.
        return "CoupleInfo{" +
                "avatar='" + avatar + '\'' +
                ", coupleAvatar='" + coupleAvatar + '\'' +
                ", coupleErBanNo=" + coupleErBanNo +
                ", coupleGender=" + coupleGender +
                ", coupleNick='" + coupleNick + '\'' +
                ", coupleUid=" + coupleUid +
                ", days=" + days +
                ", erBanNo=" + erBanNo +
                ", gender=" + gender +
                ", nick='" + nick + '\'' +
                ", rank=" + rank +
                ", tol=" + tol +
                ", uid=" + uid +
                '}';
    }
}
