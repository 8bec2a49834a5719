/*
 * Mutable bean of four fields (two Strings, an int and a long), each with an unchecked getter and
 * setter.
 */
package com.jaldavia.service.api.prize.bean.lottery;

import com.dalvenix.core.util.DontProguardClass;

@DontProguardClass
public class LotteryPushInfo {

    private String nick;
    private int worth;
    private String itemName;
    /**
     * A long, so it holds values beyond the int range.
     */
    private long time;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getWorth() {
        return worth;
    }

    public void setWorth(int worth) {
        this.worth = worth;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
