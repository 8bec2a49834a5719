/*
 * Combines the car fields with a headwear id and name in one Serializable item, so a single list
 * can show either kind of entry. It implements the BaseRecyclerViewAdapterHelper MultiItemEntity
 * interface, whose multi-type adapter calls getItemType to choose the view layout for each row.
 * setItemType must therefore be called before the item is bound whenever a type other than 0 is
 * wanted. Callers change the selection boolean and the pause int directly.
 */
package com.jaldavia.service.api.gift.bean;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class GiftKnspackAttiredAllRvBean implements MultiItemEntity, Serializable {
    private boolean isSelect = false;
    /**
     * Defaults to 0, so the adapter lays out an item as type 0 if its type is never set.
     */
    private int itemType = 0;

    /**
     * Pause state is an int here rather than the boolean isPause of the car and headwear beans, so
     * copying it between them needs an explicit conversion.
     */
    private int hasPause = 0;

    public void setHasPause(int hasPause) {
        this.hasPause = hasPause;
    }

    public int getHasPause() {
        return hasPause;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * The car fields mirror GiftCarBean one for one, and Java defaults (0, false, null) apply to
     * each field until it is set.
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

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Returns whatever setItemType last stored, with no range check, so the value must match a
     * view type the multi-type adapter was set up with.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * The headwear identity sits beside the car identity. This class does not require that only
     * one of carId and headwearId is set, so both may be nonzero.
     */
    private int headwearId;

    public int getHeadwearId() {
        return headwearId;
    }

    public void setHeadwearId(int headwearId) {
        this.headwearId = headwearId;
    }

    private String headwearName;

    public String getHeadwearName() {
        return headwearName;
    }

    public void setHeadwearName(String headwearName) {
        this.headwearName = headwearName;
    }

    /**
     * Delegates to Object.toString, so the text is the class name, "@" and the hex hash code, with
     * no field values.
     */
    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}
