package com.jaldavia.service.api.gift.bean;

/**
 * A tab of the shop or knapsack: its index and title.
 */
public class GiftShopBeanInfo {
    private int id;
    private String name;

    public GiftShopBeanInfo(int id, String name) {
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
