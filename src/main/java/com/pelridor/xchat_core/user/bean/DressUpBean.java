package com.pelridor.xchat_core.user.bean;

import java.text.MessageFormat;

/**
 * A dress-up item of the shop or of the user's own list: a headwear (type 0), a car (type 1) or a
 * bosom-friend item (type 2). isPurse: 0 = not bought, 1 = bought, 2 = bought and equipped.
 * buyType: 0/1 = bought with gold, 2 = with task gold.
 */
public class DressUpBean {

    public static final int TYPE_HEADWEAR = 0;
    public static final int TYPE_CAR = 1;
    public static final int TYPE_BOSOM_FRIEND = 2;

    public static final int PURSE_NONE = 0;
    public static final int PURSE_BOUGHT = 1;
    public static final int PURSE_EQUIPPED = 2;

    private int headwearId;
    private String headwearName;
    private int carId;
    private String carName;
    /** A bosom-friend item is a gift: its id and name. */
    private int giftId;
    private String giftName;
    private String picUrl;
    private String vggUrl;
    private boolean hasVggPic;
    private int goldPrice;
    /** Days a purchase lasts. */
    private int effectiveTime;
    /** Days left of the user's own item, as text. */
    private String daysRemaining;
    private int isPurse;
    private int buyType;
    private int type;
    /** Only on the client: the item selected in a list. */
    private transient boolean selected;

    public int getDressUpId() {
        return isBosomFriends() ? giftId : isCar() ? carId : headwearId;
    }

    public String getDressUpName() {
        return isBosomFriends() ? giftName : isCar() ? carName : headwearName;
    }

    /** The picture shown in an equipment slot. */
    public String getDressUpUrl() {
        return picUrl;
    }

    public boolean isHeadware() {
        return type == TYPE_HEADWEAR;
    }

    public boolean isCar() {
        return type == TYPE_CAR;
    }

    public boolean isBosomFriends() {
        return type == TYPE_BOSOM_FRIEND;
    }

    public boolean isBuy() {
        return isPurse != PURSE_NONE;
    }

    public boolean isEquipment() {
        return isPurse == PURSE_EQUIPPED;
    }

    public void equipment() {
        isPurse = PURSE_EQUIPPED;
    }

    public void unEquipment() {
        isPurse = PURSE_BOUGHT;
    }

    public boolean isSelected() {
        return selected;
    }

    public void selected() {
        selected = true;
    }

    public void unSelected() {
        selected = false;
    }

    /** The question asked before buying (or renewing) the item. */
    public String toOptionString() {
        String action = isBuy() ? "续费" : "购买";
        String unit = buyType == 2 ? "任务金币" : "金币";
        String days = isBosomFriends() ? "" : MessageFormat.format("（{0}天）", effectiveTime);
        return MessageFormat.format("确定花费{0}{1}{2}{3}{4}吗？", goldPrice, unit, action, getDressUpName(), days);
    }

    /** The question asked before equipping the item. */
    public String toEquipmentString() {
        return MessageFormat.format("确定装备{0}吗？", getDressUpName());
    }

    /** The question asked before the item replaces the equipped one. */
    public String toReplaceEquipmentString(DressUpBean equipped) {
        return MessageFormat.format("确定用{0}替换已装备的{1}吗？", getDressUpName(), equipped.getDressUpName());
    }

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

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getVggUrl() {
        return vggUrl;
    }

    public void setVggUrl(String vggUrl) {
        this.vggUrl = vggUrl;
    }

    public boolean isHasVggPic() {
        return hasVggPic;
    }

    public void setHasVggPic(boolean hasVggPic) {
        this.hasVggPic = hasVggPic;
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    public int getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(int effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public String getDaysRemaining() {
        return daysRemaining;
    }

    public void setDaysRemaining(String daysRemaining) {
        this.daysRemaining = daysRemaining;
    }

    public int getIsPurse() {
        return isPurse;
    }

    public void setIsPurse(int isPurse) {
        this.isPurse = isPurse;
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

    @Override
    public String toString() {
        return "DressUpBean{type=" + type + ", id=" + getDressUpId() + ", name=" + getDressUpName()
                + ", isPurse=" + isPurse + ", buyType=" + buyType + ", daysRemaining=" + daysRemaining
                + ", selected=" + selected + "}";
    }
}
