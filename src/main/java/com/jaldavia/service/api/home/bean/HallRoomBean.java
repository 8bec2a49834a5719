/*
 * A room entry with the same fields as the hall strip's rooms except the recommend flag, plus a
 * list of nested beans that each hold one in-room user's avatar address.
 */
package com.jaldavia.service.api.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A room in the hall, attention and mic lists.
 */
public class HallRoomBean extends HomeBaseMultiItem implements Serializable {
    private long uid;
    private String title;
    private String avatar;
    private long erbanNo;
    private String tagPict;
    private String badge;
    /**
     * 0 when unset, which cannot be told apart from an empty room.
     */
    private int onlineNum;
    /**
     * Null until set; the list and each InfoUsers in it are stored as given, with no copying or
     * filtering.
     */
    private List<InfoUsers> infoUsers;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public String getTagPict() {
        return tagPict;
    }

    public void setTagPict(String tagPict) {
        this.tagPict = tagPict;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public List<InfoUsers> getInfoUsers() {
        return infoUsers;
    }

    public void setInfoUsers(List<InfoUsers> infoUsers) {
        this.infoUsers = infoUsers;
    }

    /**
     * A user in the room, shown as an avatar.
     */
    public static class InfoUsers implements Serializable {
        /**
         * The only field of the nested bean; it is null when absent.
         */
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
