/*
 * Holds a number, a gold amount and three lists of TravelPrizeItem, kept apart as the One, Ten and
 * Twenty lists. All fields are read and written only through plain getters and setters, with no
 * checks or logic of their own.
 */
package com.jaldavia.service.api.prize.bean.travel;

import com.dalvenix.core.util.DontProguardClass;

import java.util.List;

@DontProguardClass
public class TravelGifts {
    private int number;
    private int goldNum;
    /**
     * Setters keep the list reference they are given, so later changes a caller makes to that list
     * show through the getter. Each list stays null until it is set.
     */
    private List<TravelPrizeItem> prizeItemsOne;
    private List<TravelPrizeItem> prizeItemsTen;
    private List<TravelPrizeItem> prizeItemsTwenty;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(int goldNum) {
        this.goldNum = goldNum;
    }

    public List<TravelPrizeItem> getPrizeItemsOne() {
        return prizeItemsOne;
    }

    public void setPrizeItemsOne(List<TravelPrizeItem> prizeItemsOne) {
        this.prizeItemsOne = prizeItemsOne;
    }

    public List<TravelPrizeItem> getPrizeItemsTen() {
        return prizeItemsTen;
    }

    public void setPrizeItemsTen(List<TravelPrizeItem> prizeItemsTen) {
        this.prizeItemsTen = prizeItemsTen;
    }

    public List<TravelPrizeItem> getPrizeItemsTwenty() {
        return prizeItemsTwenty;
    }

    public void setPrizeItemsTwenty(List<TravelPrizeItem> prizeItemsTwenty) {
        this.prizeItemsTwenty = prizeItemsTwenty;
    }
}
