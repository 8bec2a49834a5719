/*
 * Serializable holder for a user's glory tab, grouping four item collections (gifts, cars,
 * headwear and medals), each with its own pair of counters. The lists hold the nested
 * GiftWallsBean, CarsBean, HeadWearsBean and PlayMedalBean types, which all carry the same two
 * strings, picUrl and url. The counters are separate int fields, not derived from list sizes, so a
 * list and its counters can disagree.
 */
package com.jaldavia.service.api.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A user's glory tab: received gifts, cars, headwear and medals, with counts.
 */
public class GloryBean implements Serializable {
    private List<GiftWallsBean> giftWalls;
    /**
     * giftReceiveNum and giftTotal are independent ints, and nothing keeps giftReceiveNum at or
     * below giftTotal; a display such as 3 of 40 simply reads both as stored.
     */
    private int giftReceiveNum;
    private int giftTotal;
    private List<CarsBean> cars;
    /**
     * carBuyNum and carTotal follow the same pattern as the gift counters and are set apart from
     * the cars list.
     */
    private int carBuyNum;
    private int carTotal;
    private List<HeadWearsBean> headWears;
    private int headWearBuyNum;
    private int headWearTotal;
    /**
     * The medal list's counts are myMadelNum and madelNum below, named differently from the other
     * three collections' counters.
     */
    private List<PlayMedalBean> medalVOList;
    /**
     * The Madel spelling appears in both the field and its accessors, so both must change together
     * on a rename.
     */
    private int myMadelNum;
    private int madelNum;

    /**
     * Returns the stored list reference, so a caller that changes the list changes this bean's
     * state; the result is null when the list was never set.
     */
    public List<GiftWallsBean> getGiftWalls() {
        return giftWalls;
    }

    public void setGiftWalls(List<GiftWallsBean> giftWalls) {
        this.giftWalls = giftWalls;
    }

    public int getGiftReceiveNum() {
        return giftReceiveNum;
    }

    public void setGiftReceiveNum(int giftReceiveNum) {
        this.giftReceiveNum = giftReceiveNum;
    }

    public int getGiftTotal() {
        return giftTotal;
    }

    public void setGiftTotal(int giftTotal) {
        this.giftTotal = giftTotal;
    }

    public List<CarsBean> getCars() {
        return cars;
    }

    public void setCars(List<CarsBean> cars) {
        this.cars = cars;
    }

    public int getCarBuyNum() {
        return carBuyNum;
    }

    public void setCarBuyNum(int carBuyNum) {
        this.carBuyNum = carBuyNum;
    }

    public int getCarTotal() {
        return carTotal;
    }

    public void setCarTotal(int carTotal) {
        this.carTotal = carTotal;
    }

    public List<HeadWearsBean> getHeadWears() {
        return headWears;
    }

    public void setHeadWears(List<HeadWearsBean> headWears) {
        this.headWears = headWears;
    }

    public int getHeadWearBuyNum() {
        return headWearBuyNum;
    }

    public void setHeadWearBuyNum(int headWearBuyNum) {
        this.headWearBuyNum = headWearBuyNum;
    }

    public int getHeadWearTotal() {
        return headWearTotal;
    }

    public void setHeadWearTotal(int headWearTotal) {
        this.headWearTotal = headWearTotal;
    }

    public List<PlayMedalBean> getMedalVOList() {
        return medalVOList;
    }

    public void setMedalVOList(List<PlayMedalBean> medalVOList) {
        this.medalVOList = medalVOList;
    }

    public int getMyMadelNum() {
        return myMadelNum;
    }

    public void setMyMadelNum(int myMadelNum) {
        this.myMadelNum = myMadelNum;
    }

    public int getMadelNum() {
        return madelNum;
    }

    public void setMadelNum(int madelNum) {
        this.madelNum = madelNum;
    }

    /**
     * A received gift.
     */
    public static class GiftWallsBean implements Serializable {
        /**
         * The four nested classes have the same two-string shape but are distinct types, so a
         * CarsBean cannot be put into the gift list.
         */
        private String picUrl;
        private String url;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * An owned car.
     */
    public static class CarsBean implements Serializable {
        private String picUrl;
        private String url;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * An owned headwear.
     */
    public static class HeadWearsBean implements Serializable {
        private String picUrl;
        private String url;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * A medal.
     */
    public static class PlayMedalBean implements Serializable {
        private String picUrl;
        private String url;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
