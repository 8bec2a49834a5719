/*
 * Holds one backpack gift as plain data: private fields with a getter and setter each, and a
 * toString. No value is checked, so the count the user holds, the gold price and the animation
 * flag are stored exactly as given, and a count of 0 or a negative price is kept unchanged.
 */
package com.pelridor.xchat_core.user.bean;

/**
 * A gift in the user's knapsack (backpack): bought or won, not yet sent.
 */
public class KnapsackInfo {

    private int giftId;
    private String giftName;
    /** 5 = a gift that is shown with its own mark */
    private int giftType;
    private String giftUrl;
    private int goldPrice;
    /** how many the user holds */
    private int userGiftPurseNum;
    /** has an animation */
    private boolean hasVggPic;
    private String vggUrl;

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    public int getUserGiftPurseNum() {
        return userGiftPurseNum;
    }

    public void setUserGiftPurseNum(int userGiftPurseNum) {
        this.userGiftPurseNum = userGiftPurseNum;
    }

    /**
     * The boolean field hasVggPic gives this getter its isHasVggPic name. vggUrl is set on its own
     * and nothing ties it to this flag, so either can be set without the other.
     */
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

    @Override
    public String toString() {
        // Prints the first six fields only; hasVggPic and vggUrl are not part of the text.
        return "KnapsackInfo{giftId=" + giftId + ", giftName=" + giftName + ", giftType=" + giftType + ", giftUrl=" + giftUrl + ", goldPrice=" + goldPrice + ", userGiftPurseNum=" + userGiftPurseNum + "}";
    }
}
