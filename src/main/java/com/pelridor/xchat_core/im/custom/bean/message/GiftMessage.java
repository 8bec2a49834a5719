package com.pelridor.xchat_core.im.custom.bean.message;

import java.io.Serializable;

/**
 * A gift sent in a room, as the room shows it (chat line, animation, effect).
 * giftBoxType: 1 = opened from a gift box, 2 = a box of the whole mic.
 */
public class GiftMessage implements Serializable {

    private long uid;
    /** the sender's ID number */
    private long userNo;
    private String nick;
    private String avatar;
    private int experLevel;
    private long targetUid;
    private String targetNick;
    private String targetAvatar;
    private int giftId;
    private String giftName;
    private int giftNum;
    private String giftUrl;
    private String giftVggUrl;
    private int goldPrice;
    private int doubleNum;
    private int personCount;
    private String giftBoxName;
    private int giftBoxType;
    private long roomId;
    private long time;
    private boolean allMic;
    // a combo (double hit) of the gift before it
    private boolean doubleHit;
    /** the whole app sees the effect */
    private boolean allEffect;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getUserNo() {
        return userNo;
    }

    public void setUserNo(long userNo) {
        this.userNo = userNo;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getExperLevel() {
        return experLevel;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public String getTargetNick() {
        return targetNick;
    }

    public void setTargetNick(String targetNick) {
        this.targetNick = targetNick;
    }

    public String getTargetAvatar() {
        return targetAvatar;
    }

    public void setTargetAvatar(String targetAvatar) {
        this.targetAvatar = targetAvatar;
    }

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

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getGiftVggUrl() {
        return giftVggUrl;
    }

    public void setGiftVggUrl(String giftVggUrl) {
        this.giftVggUrl = giftVggUrl;
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    public int getDoubleNum() {
        return doubleNum;
    }

    public void setDoubleNum(int doubleNum) {
        this.doubleNum = doubleNum;
    }

    public int getPersonCount() {
        return personCount;
    }

    public void setPersonCount(int personCount) {
        this.personCount = personCount;
    }

    public String getGiftBoxName() {
        return giftBoxName;
    }

    public void setGiftBoxName(String giftBoxName) {
        this.giftBoxName = giftBoxName;
    }

    public int getGiftBoxType() {
        return giftBoxType;
    }

    public void setGiftBoxType(int giftBoxType) {
        this.giftBoxType = giftBoxType;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isAllMic() {
        return allMic;
    }

    public void setAllMic(boolean allMic) {
        this.allMic = allMic;
    }

    public boolean isAllEffect() {
        return allEffect;
    }

    public void setAllEffect(boolean allEffect) {
        this.allEffect = allEffect;
    }

    @Override
    public String toString() {
        return "GiftMessage{uid=" + uid + ", userNo=" + userNo + ", nick=" + nick + ", avatar=" + avatar + ", experLevel=" + experLevel + ", targetUid=" + targetUid + "}";
    }

    public boolean isDoubleHit() {
        return doubleHit;
    }

    public void setDoubleHit(boolean doubleHit) {
        this.doubleHit = doubleHit;
    }
}
