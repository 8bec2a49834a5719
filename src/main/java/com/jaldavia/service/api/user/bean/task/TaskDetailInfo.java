/*
 * Serializable mcoin history holding two lists of the same line type, one for spending and one for
 * exchanges. The nested CommonDetailsBean implements the BaseRecyclerViewAdapterHelper
 * MultiItemEntity interface, so its getItemType result lets a multi-type adapter pick a layout for
 * each line, date headers included.
 */
package com.jaldavia.service.api.user.bean.task;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * The user's mcoin history of a period: what was spent and what was exchanged.
 */
public class TaskDetailInfo implements Serializable {
    /**
     * Both lists hold CommonDetailsBean, and a line's list is kept apart from its own itemType;
     * nothing checks that the two agree.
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

    /**
     * A line of the history; itemType 1 spent, 2 exchanged, 3 a date header.
     */
    public static class CommonDetailsBean implements MultiItemEntity, Serializable {
        /**
         * itemType doubles as the MultiItemEntity view type, so getItemType must stay public and
         * return this field; changing the values changes which layout the adapter picks.
         */
        private int itemType;
        private String itemName;
        private String itemPic;
        private String consumeName;
        private int cost;
        /**
         * time is a long stored as given, and the class fixes no unit for it.
         */
        private long time;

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

        public String getConsumeName() {
            return consumeName;
        }

        public void setConsumeName(String consumeName) {
            this.consumeName = consumeName;
        }

        public int getCost() {
            return cost;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
