/*
 * Serializable exchange-centre answer: the user's mcoin balance plus a list of ItemsBean offers,
 * each with a cost and a day count. Besides the accessors, get(position) gives bounded access to
 * the list, so a caller can ask for any index without first checking the size or whether the list
 * is null.
 */
package com.jaldavia.service.api.user.bean.task;

import java.io.Serializable;
import java.util.List;

/**
 * The mcoin exchange centre: the user's mcoin and the items on offer.
 */
public class ExchangeTool implements Serializable {
    /**
     * mcoinNum and each item's itemCost are both ints, and nothing here compares them or subtracts
     * a cost from the balance.
     */
    private int mcoinNum;
    private List<ItemsBean> items;

    public int getMcoinNum() {
        return mcoinNum;
    }

    public void setMcoinNum(int mcoinNum) {
        this.mcoinNum = mcoinNum;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * The item at position, or null when there is none.
     */
    public ItemsBean get(int position) {
        // Returns null instead of throwing when the list is null or the index falls outside 0 to
        // size minus 1. With three items, get(2) gives the third item, while get(3) and get(-1)
        // give null.
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    /**
     * An item on offer: its price in mcoin and how many days it lasts.
     */
    public static class ItemsBean implements Serializable {
        /**
         * itemType is an int kept as given; itemCost and itemDay are plain ints with no checks, so
         * zero or negative values pass straight through.
         */
        private int itemId;
        private int itemType;
        private String itemName;
        private String itemPic;
        private String itemVggUrl;
        private int itemCost;
        private int itemDay;

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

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

        public String getItemVggUrl() {
            return itemVggUrl;
        }

        public void setItemVggUrl(String itemVggUrl) {
            this.itemVggUrl = itemVggUrl;
        }

        public int getItemCost() {
            return itemCost;
        }

        public void setItemCost(int itemCost) {
            this.itemCost = itemCost;
        }

        public int getItemDay() {
            return itemDay;
        }

        public void setItemDay(int itemDay) {
            this.itemDay = itemDay;
        }
    }
}
