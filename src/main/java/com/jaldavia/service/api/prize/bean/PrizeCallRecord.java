/*
 * Holds one record line as plain fields: the winner's nick, the item's name, picture and count,
 * and createTime. No accessor transforms a value.
 */
package com.jaldavia.service.api.prize.bean;

import java.io.Serializable;

/**
 * A line of the call-box records: who won what and when.
 */
public class PrizeCallRecord implements Serializable {
    private String nick;
    private String itemName;
    private String picUrl;
    /**
     * num is an int count and defaults to 0 when never set.
     */
    private int num;
    /**
     * createTime is a raw long with no formatting or unit conversion here, so readers must format
     * it themselves.
     */
    private long createTime;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
