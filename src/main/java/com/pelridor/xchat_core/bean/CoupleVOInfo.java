/*
 * Combines one MyCoupleInfoBean with a list of CoupleInfoListBean entries in a single object. Both
 * nested classes have the same thirteen fields as CoupleInfo, with the same plain getters and
 * setters, so a value can be copied field by field between them. They differ only in the class
 * name their toString prints. The outer toString calls the nested ones, so printing it prints the
 * single bean and every list entry in full.
 */
package com.pelridor.xchat_core.bean;

import java.util.List;

public class CoupleVOInfo {

    /**
     * This field is null until setMyCoupleInfo runs; toString then prints myCoupleInfo=null rather
     * than failing, because string concatenation turns a null reference into "null".
     */
    private MyCoupleInfoBean myCoupleInfo;
    /**
     * The list is stored and returned as the same reference, with no copy. Adding to the list that
     * getCoupleInfoList returns changes this object's content, and a list passed to the setter
     * stays shared with the caller.
     */
    private List<CoupleInfoListBean> coupleInfoList;

    public MyCoupleInfoBean getMyCoupleInfo() {
        return myCoupleInfo;
    }

    public void setMyCoupleInfo(MyCoupleInfoBean myCoupleInfo) {
        this.myCoupleInfo = myCoupleInfo;
    }

    public List<CoupleInfoListBean> getCoupleInfoList() {
        return coupleInfoList;
    }

    public void setCoupleInfoList(List<CoupleInfoListBean> coupleInfoList) {
        this.coupleInfoList = coupleInfoList;
    }

    @Override
    public String toString() {
        // List.toString brackets the entries' own toString output and separates them with commas.
        // With two entries this yields coupleInfoList=[CoupleInfoListBean{...},
        // CoupleInfoListBean{...}]; an empty list prints [] and an unset one prints null.
        return "CoupleVOInfo{" +
                "myCoupleInfo=" + myCoupleInfo +
                ", coupleInfoList=" + coupleInfoList +
                '}';
    }

    /**
     * Type of the single record in myCoupleInfo; because it is static, it needs no enclosing
     * CoupleVOInfo and can be built on its own.
     */
    public static class MyCoupleInfoBean {

        /**
         * As in CoupleInfo, these fields start as null or 0 and change only through the setters
         * below.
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
            // Strings are quoted and ints are bare, so an unset bean prints as
            // MyCoupleInfoBean{avatar='null', coupleAvatar='null', coupleErBanNo=0, ..., uid=0}.
            return "MyCoupleInfoBean{" +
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

    /**
     * Type of each element of coupleInfoList. It repeats MyCoupleInfoBean field for field rather
     * than sharing a base class with it, so a field added to one of the two is not present in the
     * other.
     */
    public static class CoupleInfoListBean {

        /**
         * Each entry keeps its own rank and days; nothing here sorts the list by rank or checks
         * that ranks are distinct.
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
            // The class name that opens this text is the only thing that tells a list entry from
            // the single bean in printed output, since the fields and their order are identical.
            return "CoupleInfoListBean{" +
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
}
