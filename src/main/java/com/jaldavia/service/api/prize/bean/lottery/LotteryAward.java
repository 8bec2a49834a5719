/*
 * Mutable bean with the same five int fields as LotteryTicket plus a list of nested ItemVOListBean
 * entries.
 */
package com.jaldavia.service.api.prize.bean.lottery;

import com.dalvenix.core.util.DontProguardClass;

import java.util.List;

@DontProguardClass
public class LotteryAward {

    private int erBanNo;
    private int fragmentCount;
    private int goldCost;
    private int turntableCount;
    private int uid;
    /**
     * Stays null until setItemVOList is called. The getter returns the stored list itself rather
     * than a copy, so a caller's edits change this award.
     */
    private List<ItemVOListBean> itemVOList;

    public int getErBanNo() {
        return erBanNo;
    }

    public void setErBanNo(int erBanNo) {
        this.erBanNo = erBanNo;
    }

    public int getFragmentCount() {
        return fragmentCount;
    }

    public void setFragmentCount(int fragmentCount) {
        this.fragmentCount = fragmentCount;
    }

    public int getGoldCost() {
        return goldCost;
    }

    public void setGoldCost(int goldCost) {
        this.goldCost = goldCost;
    }

    public int getTurntableCount() {
        return turntableCount;
    }

    public void setTurntableCount(int turntableCount) {
        this.turntableCount = turntableCount;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Callers should handle null here, since no field initialiser or constructor creates an empty
     * list.
     */
    public List<ItemVOListBean> getItemVOList() {
        return itemVOList;
    }

    public void setItemVOList(List<ItemVOListBean> itemVOList) {
        this.itemVOList = itemVOList;
    }

    /**
     * Static nested entry holding a name, a type, a URL and a number, with unchecked setters.
     * Being static, it can be created without a LotteryAward instance.
     */
    public static class ItemVOListBean {

        private String itemName;
        private int itemType;
        private String itemUrl;
        private int number;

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

        public String getItemUrl() {
            return itemUrl;
        }

        public void setItemUrl(String itemUrl) {
            this.itemUrl = itemUrl;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }
}
