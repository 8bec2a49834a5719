/*
 * Serializable pair of a photo id and its picture URL; it is the element type of UserInfo's album
 * list.
 */
package com.pelridor.xchat_core.user.bean;

import java.io.Serializable;

/**
 * One photo of a user's album.
 */
public class UserPhoto implements Serializable {

    private long pid;
    private String photoUrl;

    /**
     * Leaves pid at 0 and photoUrl null; the two-argument constructor sets both at once.
     */
    public UserPhoto() {
    }

    public UserPhoto(long pid, String photoUrl) {
        this.pid = pid;
        this.photoUrl = photoUrl;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    @Override
    public String toString() {
        return "UserPhoto{pid=" + pid + ", photoUrl=" + photoUrl + "}";
    }
}
