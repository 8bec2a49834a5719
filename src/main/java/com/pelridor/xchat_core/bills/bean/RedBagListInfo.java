/*
 * Holds two lists of the same CommonDetailsBean row type, one for spending and one for exchanges.
 * Nothing here initializes them, so either is null when the answer lacks it. Callers must
 * null-check a list before looping over it.
 */
package com.pelridor.xchat_core.bills.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The task-reward bills of a day: what was spent (consumeDetails) and exchanged
 * (exchangeDetails).
 */
public class RedBagListInfo implements Serializable {

    /**
     * Both lists are handed out and taken in as the same List objects, with no copy made, so a
     * change through a getter's result changes this object.
     */
    private List<CommonDetailsBean> consumeDetails;
    private List<CommonDetailsBean> exchangeDetails;

    public List<CommonDetailsBean> getConsumeDetails() {
        return consumeDetails;
    }

    public void setConsumeDetails(List<CommonDetailsBean> consumeDetails) {
        this.consumeDetails = consumeDetails;
    }

    public List<CommonDetailsBean> getExchangeDetails() {
        return exchangeDetails;
    }

    public void setExchangeDetails(List<CommonDetailsBean> exchangeDetails) {
        this.exchangeDetails = exchangeDetails;
    }

    /** One bill: the item, what it was spent on, its cost and when (milliseconds). */
    public static class CommonDetailsBean implements Serializable {
        private String itemName;
        private String itemPic;
        private String consumeName;
        /**
         * cost is a long; time is milliseconds since the epoch.
         */
        private long cost;
        private long time;

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemPic() {
            return itemPic;
        }

        public void setItemPic(String itemPic) {
            this.itemPic = itemPic;
        }

        public String getConsumeName() {
            return consumeName;
        }

        public void setConsumeName(String consumeName) {
            this.consumeName = consumeName;
        }

        public long getCost() {
            return cost;
        }

        public void setCost(long cost) {
            this.cost = cost;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }

    /**
     * CommonDetailsBean has no toString of its own, so each entry prints as Object's class name
     * and hash, not as its fields.
     */
    @Override
    public String toString() {
        return "RedBagListInfo{consumeDetails=" + consumeDetails + ", exchangeDetails=" + exchangeDetails + "}";
    }
}
