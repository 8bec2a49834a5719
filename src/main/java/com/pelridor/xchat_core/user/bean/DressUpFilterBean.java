package com.pelridor.xchat_core.user.bean;

/**
 * An entry of the dress-up filter list: a dress-up type (-1 = all) and its label.
 */
public class DressUpFilterBean {

    private int type;
    private String name;

    public DressUpFilterBean() {
    }

    public DressUpFilterBean(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "DressUpFilterBean{type=" + type + ", name=" + name + "}";
    }
}
