/*
 * Holds a tag's id and name, the two picture addresses defPic and optPic, and a selected flag the
 * caller sets. Nothing here chooses which picture to show.
 */
package com.jaldavia.service.api.room.bean;

import java.io.Serializable;

/**
 * A room tag: id, name and its normal and selected pictures.
 */
public class RoomTag implements Serializable {
    private int id;
    private String name;
    private String defPic;
    private String optPic;
    /**
     * selected is local mutable state. setSelected changes only this tag, so keeping a single tag
     * selected in a list is the caller's job.
     */
    private boolean selected;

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

    public String getDefPic() {
        return defPic;
    }

    public void setDefPic(String defPic) {
        this.defPic = defPic;
    }

    public String getOptPic() {
        return optPic;
    }

    public void setOptPic(String optPic) {
        this.optPic = optPic;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
