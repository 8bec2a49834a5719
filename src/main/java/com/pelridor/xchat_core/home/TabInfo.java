/*
 * Pairs a pager tab's id with its title; the no-argument constructor leaves id 0 and name null for
 * the setters to fill, while the two-argument one sets both at once.
 */
package com.pelridor.xchat_core.home;

/**
 * A tab of a pager: its id and title.
 */
public class TabInfo {

    private int id;
    private String name;

    public TabInfo() {
    }

    public TabInfo(int id, String name) {
        this.id = id;
        this.name = name;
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

    @Override
    public String toString() {
        return "TabInfo{id=" + id + ", name=" + name + "}";
    }
}
