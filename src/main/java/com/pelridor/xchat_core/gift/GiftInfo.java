/*
 * Describes one gift-list entry as plain mutable fields with no logic. GiftCoreImpl keeps these
 * objects in its cache, finds them by giftId and filters them by giftType. Both lookups hand back
 * the cached instances themselves, so a setter called on one (for example setSelected from the
 * gift panel) changes the object that every later lookup returns until the list is fetched again.
 */
package com.pelridor.xchat_core.gift;

import java.io.Serializable;

/**
 * A gift of the gift list (IGiftCore.requestGiftInfos): what it is, its price and how it shows.
 * giftType: 1 = ordinary, 2 = knapsack, 3 = exclusive (see IGiftCore.getGiftInfosByType).
 */
public class GiftInfo implements Serializable {

    /**
     * The key that findGiftInfoById compares with ==; it is an int, so 0 is what an unset id reads
     * as.
     */
    private int giftId;
    private String giftName;
    /**
     * getGiftInfosByType matches this with ==; the class itself defines no list of allowed values.
     */
    private int giftType;
    private String giftUrl;
    /**
     * A whole-number price in an int; the class does no arithmetic on it.
     */
    private int goldPrice;
    /** animation */
    private String vggUrl;
    /**
     * A flag stored apart from vggUrl; the class does not link them, so one may be set without the
     * other.
     */
    private boolean hasVggPic;
    /** how many the user holds in the knapsack */
    private int userGiftPurseNum;
    /** can be sent again and again in a row */
    private boolean doubleHit;
    private boolean hasEffect;
    /** new */
    private boolean hasLatest;
    private boolean hasTimeLimit;
    private boolean medal;
    private boolean weekStar;
    /**
     * Stored as given; neither this class nor GiftCoreImpl sorts by it, so any ordering must be
     * done by the reader.
     */
    private int seqNo;
    /** only on the client: selected in the gift panel */
    private boolean selected;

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

    public int getUserGiftPurseNum() {
        return userGiftPurseNum;
    }

    public void setUserGiftPurseNum(int userGiftPurseNum) {
        this.userGiftPurseNum = userGiftPurseNum;
    }

    public boolean isDoubleHit() {
        return doubleHit;
    }

    public void setDoubleHit(boolean doubleHit) {
        this.doubleHit = doubleHit;
    }

    public boolean isHasEffect() {
        return hasEffect;
    }

    public void setHasEffect(boolean hasEffect) {
        this.hasEffect = hasEffect;
    }

    public boolean isHasLatest() {
        return hasLatest;
    }

    public void setHasLatest(boolean hasLatest) {
        this.hasLatest = hasLatest;
    }

    public boolean isHasTimeLimit() {
        return hasTimeLimit;
    }

    public void setHasTimeLimit(boolean hasTimeLimit) {
        this.hasTimeLimit = hasTimeLimit;
    }

    public boolean isMedal() {
        return medal;
    }

    public void setMedal(boolean medal) {
        this.medal = medal;
    }

    public boolean isWeekStar() {
        return weekStar;
    }

    public void setWeekStar(boolean weekStar) {
        this.weekStar = weekStar;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Unlike the other fields, this one is changed by the client after loading; see the note on
     * shared instances above.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Prints only the first six fields, so flags, counts, seqNo and selected never show in logs.
     */
    @Override
    public String toString() {
        return "GiftInfo{giftId=" + giftId + ", giftName=" + giftName + ", giftType=" + giftType + ", giftUrl=" + giftUrl + ", goldPrice=" + goldPrice + ", vggUrl=" + vggUrl + "}";
    }
}
