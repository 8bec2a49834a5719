/*
 * Holds one background choice: its id, its picture address and whether it is checked.
 */
package com.jaldavia.service.api.room.bean;

import java.io.Serializable;

/**
 * A room background the owner can pick.
 */
public class RoomTheme implements Serializable {
    private int id;
    private String picUrl;
    /**
     * The field is named isChecked but its accessors are isChecked and setChecked, so by bean
     * naming the property is checked.
     */
    private boolean isChecked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
