/*
 * Serializable description of one room offered by the invite dialog, held in plain fields with a
 * getter and setter each.
 */
package com.jaldavia.service.api.user.bean;

import java.io.Serializable;

/**
 * A room where the user's friends are, offered by the invite dialog.
 */
public class InviteInfo implements Serializable {
    /**
     * uid is a primitive long, so a missing value reads as 0.
     */
    private long uid;
    private String title;
    private String avatar;
    private String tagPic;
    /**
     * onlineNum is an int stored as given, and nothing here refreshes it, so it holds the count
     * from when the bean was filled.
     */
    private int onlineNum;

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

    public String getTagPic() {
        return tagPic;
    }

    public void setTagPic(String tagPic) {
        this.tagPic = tagPic;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }
}
