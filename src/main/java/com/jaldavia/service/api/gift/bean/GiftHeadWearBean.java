/*
 * Carries one headwear item's data as a mutable, Serializable record. Its fields mirror the car
 * bean one for one, with headwearId, headwearName and a plain type in place of the car-specific
 * fields. Each value passes straight through its getter and setter with no checks, and view code
 * can toggle the selection and pause flags on the same object it received. No equals or hashCode
 * is defined, so instances compare by identity.
 */
package com.jaldavia.service.api.gift.bean;

import java.io.Serializable;

public class GiftHeadWearBean implements Serializable {

    /**
     * Both view-state flags start false, so a new instance is unselected and not paused until
     * setSelect or setPause is called.
     */
    private boolean isSelect = false;

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isSelect() {
        return isSelect;
    }

    private boolean isPause;

    public boolean isPause() {
        return isPause;
    }

    public void setPause(boolean pause) {
        isPause = pause;
    }

    /**
     * Ints default to 0, booleans to false and Strings to null. A bean filled from partial data
     * therefore reports 0 for headwearId and a null name instead of failing.
     */
    private int headwearId;
    private String headwearName;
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
    /**
     * The category field here is called type, so code shared with the car bean must switch between
     * getType and getCarType.
     */
    private int type;
    private int seqNo;
    /**
     * createTime is a long and seqNo an int; this class does not sort by either, so any ordering
     * is up to the caller.
     */
    private long createTime;
    private int hasShow;

    public int getHeadwearId() {
        return headwearId;
    }

    public void setHeadwearId(int headwearId) {
        this.headwearId = headwearId;
    }

    public String getHeadwearName() {
        return headwearName;
    }

    public void setHeadwearName(String headwearName) {
        this.headwearName = headwearName;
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
     * As in the car bean, bean introspection reads isIsTimeLimit and setIsTimeLimit as a property
     * named "isTimeLimit", so keep the pair matched when renaming.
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
