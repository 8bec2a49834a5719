/*
 * Holds one recommended item as plain data: id, name, picture URL and a count, each with a getter
 * and setter, and a toString that prints all four.
 */
package com.pelridor.xchat_core.user.bean;

/**
 * An item of a recommendation list (new-user gift, first-charge gift): picture and name.
 */
public class RecommendInfo {

    private int id;
    private String name;
    /** picture */
    private String url;
    /**
     * Stored as given, with no range check; it is 0 when never set.
     */
    private int num;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public String toString() {
        return "RecommendInfo{id=" + id + ", name=" + name + ", url=" + url + ", num=" + num + "}";
    }
}
