/*
 * Holds the call panel's figures as plain fields plus a list of nested PrizeItems tiers. Nothing
 * is computed, so the gold cost, the remaining count and the tiers are exactly what was set.
 */
package com.jaldavia.service.api.prize.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The call panel: the cost of one support, how many the user may still give, and the three support tiers.
 */
public class CallPolymeric implements Serializable {
    private int goldCost;
    /**
     * number is the count the user may still give. Nothing here decreases it, so after a support
     * it changes only through a new value or an explicit setNumber.
     */
    private int number;
    /**
     * Null until setPrizeItems runs. The getter returns the same list reference and nothing checks
     * its size against the three tiers.
     */
    private List<PrizeItems> prizeItems;

    public int getGoldCost() {
        return goldCost;
    }

    public void setGoldCost(int goldCost) {
        this.goldCost = goldCost;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public List<PrizeItems> getPrizeItems() {
        return prizeItems;
    }

    public void setPrizeItems(List<PrizeItems> prizeItems) {
        this.prizeItems = prizeItems;
    }

    /**
     * A support tier (small, middle, big).
     */
    public static class PrizeItems implements Serializable {
        private int itemId;
        private String itemName;
        private String priceUrl;

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public String getPriceUrl() {
            return priceUrl;
        }

        public void setPriceUrl(String priceUrl) {
            this.priceUrl = priceUrl;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }
    }
}
