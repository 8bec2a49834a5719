/*
 * Mutable serializable holder of eleven fields, each with a plain getter and setter.
 */
package com.jaldavia.service.api.prize.bean;

import java.io.Serializable;

/**
 * Because it is Serializable, every field must stay a primitive, a String or another Serializable
 * type, or serializing an instance fails.
 */
public class HeaddressItem implements Serializable {

    /**
     * Fields never set read as 0 for ints and null for Strings. No setter checks its argument, so
     * negative counts or null names pass straight through.
     */
    private int days;

    private int goldCost;

    private int itemId;

    private String itemName;

    private int itemQuantity;

    private int maxNum;

    private String picUrl;

    private String propsIcon;

    private String propsName;

    private int propsQuantity;

    private int type;

    /**
     * Getters return the stored values unchanged; no getter derives or defaults anything.
     */
    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getGoldCost() {
        return goldCost;
    }

    public void setGoldCost(int goldCost) {
        this.goldCost = goldCost;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemQuantity() {
        return itemQuantity;
    }

    public void setItemQuantity(int itemQuantity) {
        this.itemQuantity = itemQuantity;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPropsIcon() {
        return propsIcon;
    }

    public void setPropsIcon(String propsIcon) {
        this.propsIcon = propsIcon;
    }

    public String getPropsName() {
        return propsName;
    }

    public void setPropsName(String propsName) {
        this.propsName = propsName;
    }

    public int getPropsQuantity() {
        return propsQuantity;
    }

    public void setPropsQuantity(int propsQuantity) {
        this.propsQuantity = propsQuantity;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
