/*
 * Carries one gift send to one or several receivers as plain mutable fields with no logic. It
 * shares most field names with GiftReceiveInfo, but it is a separate type and neither class
 * converts to the other, so copying between them must be done field by field. It differs by having
 * type and a single giftPic in place of picUrl and vggUrl, and it reuses GiftReceiveInfo's
 * magic-game bean. Unset lists stay null.
 */
package com.pelridor.xchat_core.gift;

import java.io.Serializable;
import java.util.List;

/**
 * A gift sent to one or several users, as the room shows and broadcasts it.
 */
public class MultiGiftReceiveInfo implements Serializable {

    /** sender */
    private long uid;
    private String nick;
    private String avatar;
    private int experLevel;
    /**
     * The single-receiver fields; for a send with several receivers, targetUids and members hold
     * the list instead, and nothing keeps the two forms consistent.
     */
    private long targetUid;
    private String targetNick;
    private String targetAvatar;
    private int giftId;
    private String giftName;
    private int giftType;
    private int giftNum;
    private int goldPrice;
    /**
     * The only gift picture field besides giftUrl and giftVggUrl; there is no picUrl or vggUrl
     * here, so code moved from GiftReceiveInfo must switch fields.
     */
    private String giftPic;
    private String giftUrl;
    private String giftVggUrl;
    private String levelName;
    private long giftSendTime;
    private int userGiftPurseNum;
    private String giftBoxName;
    private int giftBoxVggTime;
    /**
     * An int stored as given; the class runs no timer and fixes no unit.
     */
    private int countdown;
    /**
     * doubleHit and doubleNum are set independently; doubleNum is not reset when doubleHit is
     * false.
     */
    private boolean doubleHit;
    private int doubleNum;
    /** 31 single, 32 several, 33 all on mic */
    private int type;
    /**
     * Null until set. type does not fill it, so a reader must not assume a list is present just
     * because type marks several receivers.
     */
    private List<Long> targetUids;
    private List<SendGiftInfo> members;
    /**
     * Reuses GiftReceiveInfo's nested bean, so both gift types share one element class; a change
     * to that bean affects both.
     */
    private List<GiftReceiveInfo.MagicGiftGameConfigsBean> magicGiftGameConfigs;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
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

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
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

    public String getGiftPic() {
        return giftPic;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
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

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public long getGiftSendTime() {
        return giftSendTime;
    }

    public void setGiftSendTime(long giftSendTime) {
        this.giftSendTime = giftSendTime;
    }

    public int getUserGiftPurseNum() {
        return userGiftPurseNum;
    }

    public void setUserGiftPurseNum(int userGiftPurseNum) {
        this.userGiftPurseNum = userGiftPurseNum;
    }

    public String getGiftBoxName() {
        return giftBoxName;
    }

    public void setGiftBoxName(String giftBoxName) {
        this.giftBoxName = giftBoxName;
    }

    public int getGiftBoxVggTime() {
        return giftBoxVggTime;
    }

    public void setGiftBoxVggTime(int giftBoxVggTime) {
        this.giftBoxVggTime = giftBoxVggTime;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public boolean isDoubleHit() {
        return doubleHit;
    }

    public void setDoubleHit(boolean doubleHit) {
        this.doubleHit = doubleHit;
    }

    public int getDoubleNum() {
        return doubleNum;
    }

    public void setDoubleNum(int doubleNum) {
        this.doubleNum = doubleNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Long> getTargetUids() {
        return targetUids;
    }

    public void setTargetUids(List<Long> targetUids) {
        this.targetUids = targetUids;
    }

    public List<SendGiftInfo> getMembers() {
        return members;
    }

    public void setMembers(List<SendGiftInfo> members) {
        this.members = members;
    }

    public List<GiftReceiveInfo.MagicGiftGameConfigsBean> getMagicGiftGameConfigs() {
        return magicGiftGameConfigs;
    }

    public void setMagicGiftGameConfigs(List<GiftReceiveInfo.MagicGiftGameConfigsBean> magicGiftGameConfigs) {
        this.magicGiftGameConfigs = magicGiftGameConfigs;
    }

    /**
     * Shows only the sender and receiver fields; type, the gift and the lists never appear in
     * logs.
     */
    @Override
    public String toString() {
        return "MultiGiftReceiveInfo{uid=" + uid + ", nick=" + nick + ", avatar=" + avatar + ", experLevel=" + experLevel + ", targetUid=" + targetUid + ", targetNick=" + targetNick + "}";
    }
}
