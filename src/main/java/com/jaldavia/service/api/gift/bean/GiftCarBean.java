/*
 * Holds one car item's data as a mutable, Serializable record: identity, price, image links,
 * time-limit and purchase figures, ordering and creation time, plus two view-state flags. Every
 * field is read and written only through its own getter and setter, with no validation, so any
 * value is stored exactly as given, including negative numbers and null strings. There is no
 * equals or hashCode, so two instances with the same field values still count as different objects
 * in collections.
 */
package com.jaldavia.service.api.gift.bean;

import java.io.Serializable;

public class GiftCarBean implements Serializable {
    /**
     * Selection starts explicitly false, and isPause below takes Java's default, which is also
     * false, so a fresh instance is neither selected nor paused.
     */
    private boolean isSelect = false;

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isSelect() {
        return isSelect;
    }

    private boolean isPause;

    public void setPause(boolean pause) {
        isPause = pause;
    }

    public boolean isPause() {
        return isPause;
    }

    /**
     * Numeric fields default to 0, booleans to false and Strings to null until a setter runs, so
     * readers must handle null names and image links.
     */
    private int carId;
    private String carName;
    private int goldPrice;
    private String picUrl;
    private boolean hasVggPic;
    private String vggUrl;
    private boolean isTimeLimit;
    private int effectiveTime;
    private int isPurse;
    private int daysRemaining;
    private int days;
    private boolean allowPurse;
    private int leftLevel;
    private String markPic;
    private int buyType;
    private int carType;
    private int seqNo;
    private long createTime;
    private int hasShow;

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public boolean isHasVggPic() {
        return hasVggPic;
    }

    public void setHasVggPic(boolean hasVggPic) {
        this.hasVggPic = hasVggPic;
    }

    public String getVggUrl() {
        return vggUrl;
    }

    public void setVggUrl(String vggUrl) {
        this.vggUrl = vggUrl;
    }

    /**
     * Bean introspection derives the property name from the accessor names, so the pair
     * isIsTimeLimit and setIsTimeLimit appears as a property named "isTimeLimit". Renaming either
     * accessor changes how tools that map properties by accessor name see this field.
     */
    public boolean isIsTimeLimit() {
        return isTimeLimit;
    }

    public void setIsTimeLimit(boolean isTimeLimit) {
        this.isTimeLimit = isTimeLimit;
    }

    public int getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(int effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    /**
     * isPurse is an int and is separate from the boolean allowPurse below; this class never keeps
     * the two in step.
     */
    public int getIsPurse() {
        return isPurse;
    }

    public void setIsPurse(int isPurse) {
        this.isPurse = isPurse;
    }

    public int getDaysRemaining() {
        return daysRemaining;
    }

    public void setDaysRemaining(int daysRemaining) {
        this.daysRemaining = daysRemaining;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public boolean isAllowPurse() {
        return allowPurse;
    }

    public void setAllowPurse(boolean allowPurse) {
        this.allowPurse = allowPurse;
    }

    public int getLeftLevel() {
        return leftLevel;
    }

    public void setLeftLevel(int leftLevel) {
        this.leftLevel = leftLevel;
    }

    public String getMarkPic() {
        return markPic;
    }

    public void setMarkPic(String markPic) {
        this.markPic = markPic;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public int getCarType() {
        return carType;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getHasShow() {
        return hasShow;
    }

    public void setHasShow(int hasShow) {
        this.hasShow = hasShow;
    }
}
