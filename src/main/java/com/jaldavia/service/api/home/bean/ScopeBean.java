/*
 * Describes one publish-scope option by id, name, description and selected state. The no-argument
 * constructor leaves every field at its default for setters to fill, and the four-argument one
 * builds a complete option in one step.
 */
package com.jaldavia.service.api.home.bean;

import java.io.Serializable;

/**
 * Who may see a moment: one choice of the publish scope list.
 */
public class ScopeBean implements Serializable {
    private int id;
    private String name;
    private String des;
    /**
     * selected is plain mutable state. setSelected changes only this object, so keeping a single
     * option selected in a list is the caller's job.
     */
    private boolean selected;

    public ScopeBean() {
    }

    public ScopeBean(int id, String name, String des, boolean selected) {
        this.id = id;
        this.name = name;
        this.des = des;
        this.selected = selected;
    }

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

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
