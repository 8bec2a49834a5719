/*
 * Holds one entry of the room function menu: a numeric id that selects its action, a drawable
 * resource id for its icon, and its label.
 */
package com.jaldavia.room.function;

public class FunctionItem {

    private int id;

    private int iconRes;

    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
