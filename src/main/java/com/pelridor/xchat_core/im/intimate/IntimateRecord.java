/*
 * Serializable record of one bosom-friend application: who applied, to whom, which gift, and its
 * state and time. It has only getters and setters. None of the attachments here read or write it,
 * so its fields are filled by whatever builds it, and any absent value keeps its Java default.
 */
package com.pelridor.xchat_core.im.intimate;

import java.io.Serializable;

public class IntimateRecord   implements Serializable {

    /**
     * Held as int, while the other types here hold uids as long. Values from a mapper must fit in
     * int range.
     */
    private int applyUid;
    private String applyNick;
    /**
     * Same int width as applyUid. This is the receiving side of the application.
     */
    private int bosomFriendUid;
    private String giftName;
    private String topic;
    private String tips;
    /**
     * Stored as a bare number. Nothing here gives meaning to its values.
     */
    private int giftType;
    private String content;
    private String levelName;
    /**
     * An int code with no meaning fixed by this class. Code that reads it must know the encoding
     * used by whoever sets it.
     */
    private int state;
    /**
     * A long with no unit enforced here. Readers must follow whatever unit the source of the
     * record uses.
     */
    private long time;

    public int getApplyUid() {
        return applyUid;
    }

    public void setApplyUid(int applyUid) {
        this.applyUid = applyUid;
    }

    public String getApplyNick() {
        return applyNick;
    }

    public void setApplyNick(String applyNick) {
        this.applyNick = applyNick;
    }

    public int getBosomFriendUid() {
        return bosomFriendUid;
    }

    public void setBosomFriendUid(int bosomFriendUid) {
        this.bosomFriendUid = bosomFriendUid;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
