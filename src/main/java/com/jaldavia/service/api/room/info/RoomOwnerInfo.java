/*
 * Plain serializable holder for a room owner's uid, name and url, read and written only through
 * its getters and setters.
 */
package com.jaldavia.service.api.room.info;

import java.io.Serializable;

/**
 * The current room's owner: uid, name and avatar.
 */
public class RoomOwnerInfo implements Serializable {
    /**
     * uid is a primitive long, so an unset owner reads as 0 rather than null.
     */
    private long uid;
    private String name;
    private String url;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
