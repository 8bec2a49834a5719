/*
 * Serializable answer for one gift's sender ranking: a list of ParentListBean senders plus a
 * separate MeRankBean line for the current user. The two parts are independent fields, and the
 * user's line is not looked up in parentList, so it can be present or null on its own. Both nested
 * types carry nick, avatar, giftUrl and totalNum, and each adds its own int, rank for the user and
 * distance for a sender.
 */
package com.jaldavia.service.api.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The rank of one gift's senders and the user's own place in it.
 */
public class OneGiftBean implements Serializable {
    /**
     * This is null when never set, so a caller showing the user's line must check it separately
     * from parentList.
     */
    private MeRankBean meRank;
    private List<ParentListBean> parentList;

    public MeRankBean getMeRank() {
        return meRank;
    }

    public void setMeRank(MeRankBean meRank) {
        this.meRank = meRank;
    }

    /**
     * Returns the stored list reference itself, so changes made through it show up in this bean.
     */
    public List<ParentListBean> getParentList() {
        return parentList;
    }

    public void setParentList(List<ParentListBean> parentList) {
        this.parentList = parentList;
    }

    /**
     * The user's own line.
     */
    public static class MeRankBean implements Serializable {
        private String nick;
        private String avatar;
        private String giftUrl;
        /**
         * rank is an int set as given, and nothing here relates it to a position in parentList.
         */
        private int rank;
        private int totalNum;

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

        public String getGiftUrl() {
            return giftUrl;
        }

        public void setGiftUrl(String giftUrl) {
            this.giftUrl = giftUrl;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }
    }

    /**
     * A sender.
     */
    public static class ParentListBean implements Serializable {
        /**
         * Unlike MeRankBean, each sender also carries a uid and a giftName.
         */
        private long uid;
        private String nick;
        private String avatar;
        private String giftName;
        private String giftUrl;
        private int totalNum;
        /**
         * distance is an int stored as given; the class neither computes it nor gives it any
         * meaning.
         */
        private int distance;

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

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }
    }
}
