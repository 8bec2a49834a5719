/*
 * Bundles the parameters of one gift send as a mutable, Serializable value: which gift and how
 * many, who sends it and to whom, the room, and flags for all-mic, back, micro, double-hit and box
 * sends. Callers fill it through setters and read it back through getters. The only derived value
 * is isBoxGift, which is computed from giftType.
 */
package com.jaldavia.service.api.gift.bean;

import com.pelridor.xchat_core.gift.SendGiftInfo;

import java.io.Serializable;
import java.util.List;

public class GiftTicket implements Serializable {

    private int giftId;

    private long playerId;

    /**
     * The setter stores the caller's list reference, so later changes to that list show through
     * getTargetUids. Serialization succeeds only if the list instance itself is serializable.
     */
    private List<Long> targetUids;
    private long roomUid;
    private int giftNum;

    private int goldPrice;

    private int sendGiftType;

    private boolean isAllMic;

    private boolean isBackGift;
    private boolean isMicroGift;
    /**
     * The boolean isDoubleHit is kept apart from doubleNum, and neither setter updates the other.
     */
    private boolean isDoubleHit;
    private int giftType;

    public boolean isDoubleHit() {
        return isDoubleHit;
    }

    public void setDoubleHit(boolean doubleHit) {
        isDoubleHit = doubleHit;
    }

    public long getPlayerId() {
        return playerId;
    }

    public void setPlayerId(long playerId) {
        this.playerId = playerId;
    }

    /**
     * Like targetUids, this list is held by reference. Serializing the ticket requires both the
     * list instance and each SendGiftInfo in it to be serializable.
     */
    private List<SendGiftInfo> members;

    private long roomId;

    private int magicId;
    private int levelName;
    private int doubleNum;

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public List<Long> getTargetUids() {
        return targetUids;
    }

    public void setTargetUids(List<Long> targetUids) {
        this.targetUids = targetUids;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    public int getSendGiftType() {
        return sendGiftType;
    }

    public void setSendGiftType(int sendGiftType) {
        this.sendGiftType = sendGiftType;
    }

    public boolean isAllMic() {
        return isAllMic;
    }

    public void setAllMic(boolean allMic) {
        isAllMic = allMic;
    }

    public boolean isBackGift() {
        return isBackGift;
    }

    public void setBackGift(boolean backGift) {
        isBackGift = backGift;
    }

    /**
     * True only when giftType is exactly 1. For example, setGiftType(1) makes this true, while 0
     * or 2 make it false, and there is no separate box flag to keep in step.
     */
    public boolean isBoxGift() {
        return giftType == 1;
    }

    public List<SendGiftInfo> getMembers() {
        return members;
    }

    public void setMembers(List<SendGiftInfo> members) {
        this.members = members;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getMagicId() {
        return magicId;
    }

    public void setMagicId(int magicId) {
        this.magicId = magicId;
    }

    public int getLevelName() {
        return levelName;
    }

    public void setLevelName(int levelName) {
        this.levelName = levelName;
    }

    public boolean isMicroGift() {
        return isMicroGift;
    }

    public void setMicroGift(boolean isMicroGift) {
        this.isMicroGift = isMicroGift;
    }

    public int getDoubleNum() {
        return doubleNum;
    }

    public void setDoubleNum(int doubleNum) {
        this.doubleNum = doubleNum;
    }
}
