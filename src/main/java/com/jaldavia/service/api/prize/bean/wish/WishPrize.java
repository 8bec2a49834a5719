/*
 * Holds one wish result: a type, the items list of nested ItemsBean, and the attachPrizes list of
 * nested PrizesBean. The two nested classes declare the same five fields (name, item type,
 * picture, gold price, count) but are distinct types. So an entry of one list cannot be added to
 * the other without copying it field by field, and neither is related to PrizeCall.ItemsBean.
 */
package com.jaldavia.service.api.prize.bean.wish;

import java.io.Serializable;
import java.util.List;

/**
 * The result of a wish: the items won and the extra prizes.
 */
public class WishPrize implements Serializable {
    private int type;
    /**
     * Null until setItems runs. getItems returns this same list, so callers that add to it change
     * the bean.
     */
    private List<ItemsBean> items;
    /**
     * The property is attachPrizes while its element type is PrizesBean, so any mapping by name
     * must use attachPrizes.
     */
    private List<PrizesBean> attachPrizes;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public List<PrizesBean> getAttachPrizes() {
        return attachPrizes;
    }

    public void setAttachPrizes(List<PrizesBean> attachPrizes) {
        this.attachPrizes = attachPrizes;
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

    /**
     * An extra prize.
     */
    public static class PrizesBean implements Serializable {
        /**
         * These are the same field names as in ItemsBean, so code that handles both must be
         * written for each class or convert between them.
         */
        private String itemName;
        private int itemType;
        private String picUrl;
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
