/*
 * Pairs openType with the list of items the opening returned; each nested ItemsBean carries a
 * name, item type, picture, gold price and count. ItemsBean has the same fields as
 * WishPrize.ItemsBean but is a separate class, so one cannot be assigned to the other.
 */
package com.jaldavia.service.api.prize.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The result of opening the call box openType times: the items won.
 */
public class PrizeCall implements Serializable {
    private int openType;
    /**
     * Stored as given and null until setItems runs. getItems returns this same list, so callers
     * that add to it change the bean.
     */
    private List<ItemsBean> items;

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * An item won.
     */
    public static class ItemsBean implements Serializable {
        private String itemName;
        private int itemType;
        private String picUrl;
        /**
         * goldPrice and num are independent ints, and any value combining them is left to callers.
         */
        private int goldPrice;
        private int num;

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public int getGoldPrice() {
            return goldPrice;
        }

        public void setGoldPrice(int goldPrice) {
            this.goldPrice = goldPrice;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
