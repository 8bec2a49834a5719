/*
 * Holds one recommended owner as plain fields with no logic. Every accessor only reads or writes
 * its own field, and the implicit no-argument constructor leaves uid and erbanNo at 0, the strings
 * null and attention false until setters run.
 */
package com.jaldavia.service.api.home.bean;

import java.io.Serializable;

/**
 * A recommended room owner of the attention tab, with whether the user follows them.
 */
public class HomeRecommendInfo implements Serializable {
    private long uid;
    private String title;
    private String avatar;
    private long erbanNo;
    private String tagPict;
    /**
     * This is the only boolean here. Its getter is isAttention, so by bean naming the property is
     * attention, and setAttention changes this object in place.
     */
    private boolean attention;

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

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }
}
