/*
 * Holds one room type offered when a room is created: its id, name and picture, plus a checked
 * flag marking the selection in the list. Plain getters and setters with no checks.
 */
package com.pelridor.xchat_core.room.bean;

import java.io.Serializable;

/**
 * A room type (tag) to choose from when creating a room; checked marks the chosen one.
 */
public class RoomTypeInfo implements Serializable {

    /**
     * An int id, unlike the String id of RoomBGListInfo.
     */
    private int id;
    private String name;
    private String pict;
    /**
     * Set locally to show which type is chosen; it is not part of the server's description.
     */
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPict() {
        return pict;
    }

    public void setPict(String pict) {
        this.pict = pict;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        return "RoomTypeInfo{id=" + id + ", name=" + name + ", pict=" + pict + ", checked=" + checked + "}";
    }
}
