package com.jaldavia.service.api.home.bean;

import java.io.Serializable;

/**
 * A hall tab: its id (the room list's tabId) and title.
 */
public class HomeTabInfo implements Serializable {
    private int id;
    private String name;

    public HomeTabInfo(int id, String name) {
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
}
