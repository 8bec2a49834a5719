/*
 * Holds one choosable room background: its id, name and picture address, plus a checked flag the
 * list uses to mark the selection. Plain getters and setters with no checks.
 */
package com.pelridor.xchat_core.room.bean;

import java.io.Serializable;

/**
 * A room background to choose from; checked marks the chosen one in the list.
 */
public class RoomBGListInfo implements Serializable {

    /**
     * A String id, unlike the int id of RoomTypeInfo.
     */
    private String id;
    private String name;
    private String picUrl;
    /**
     * Not part of the server's description; set locally to show which item is chosen.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        return "RoomBGListInfo{id=" + id + ", name=" + name + ", picUrl=" + picUrl + ", checked=" + checked + "}";
    }
}
