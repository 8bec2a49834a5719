package com.jaldavia.service.api.prize.bean.wish;

import java.io.Serializable;

/**
 * The user's wish state: wishes left and the wish value.
 */
public class WishInfo implements Serializable {
    private int wishNum;
    private int wishValue;

    public int getWishNum() {
        return wishNum;
    }

    public void setWishNum(int wishNum) {
        this.wishNum = wishNum;
    }

    public int getWishValue() {
        return wishValue;
    }

    public void setWishValue(int wishValue) {
        this.wishValue = wishValue;
    }
}
