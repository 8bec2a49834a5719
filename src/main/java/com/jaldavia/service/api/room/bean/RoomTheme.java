package com.jaldavia.service.api.room.bean;

import java.io.Serializable;

/**
 * A room background the owner can pick.
 */
public class RoomTheme implements Serializable {
    private String picUrl;
    private boolean isChecked;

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
