/*
 * Holds nine values read from and written to a message's data JSON. parseData fills them after the
 * superclass has taken its share. packData writes them back under the same key names, so a pack
 * then parse round trip keeps every value. The class extends CustomAttachment, not
 * IMCustomAttachment, and IMCustomAttachParser.parse never constructs it.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class IntimateFriendAttachment extends CustomAttachment {

    private String applyNick;
    private long   applyUid;
    private String giftName;
    private String topic;
    private int    giftType;
    private String levelName;
    private long   bosomFriendUid;
    private String tips;
    private String content;

    /**
     * first and second go to the superclass unchanged; every field here stays at its default until
     * parseData runs.
     */
    public IntimateFriendAttachment(int first, int second) {
        super(first, second);
    }

    public String getApplyNick() {
        return applyNick;
    }

    public void setApplyNick(String applyNick) {
        this.applyNick = applyNick;
    }

    public long getApplyUid() {
        return applyUid;
    }

    public void setApplyUid(long applyUid) {
        this.applyUid = applyUid;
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

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public long getBosomFriendUid() {
        return bosomFriendUid;
    }

    public void setBosomFriendUid(long bosomFriendUid) {
        this.bosomFriendUid = bosomFriendUid;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    protected void parseData(JSONObject data) {
        // The superclass reads its keys first, so if it throws, none of this class's fields are
        // set.
        super.parseData(data);
        applyNick = data.getString("applyNick");
        // getLong returns a boxed Long, so an absent applyUid makes the unboxing throw a
        // NullPointerException. applyNick is then set but the later fields are untouched. The same
        // holds for bosomFriendUid below.
        applyUid = data.getLong("applyUid");
        giftName = data.getString("giftName");
        topic = data.getString("topic");
        // getIntValue gives 0 for a missing giftType instead of throwing, unlike the two uid
        // reads.
        giftType = data.getIntValue("giftType");
        levelName = data.getString("levelName");
        bosomFriendUid = data.getLong("bosomFriendUid");
        tips = data.getString("tips");
        content = data.getString("content");
    }

    @Override
    protected JSONObject packData() {
        // All nine keys are put every time, including null strings, using exactly the names
        // parseData reads.
        JSONObject data = new JSONObject();
        data.put("applyNick", applyNick);
        data.put("applyUid", applyUid);
        data.put("giftName", giftName);
        data.put("topic", topic);
        data.put("giftType", giftType);
        data.put("levelName", levelName);
        data.put("bosomFriendUid", bosomFriendUid);
        data.put("tips", tips);
        data.put("content", content);
        return data;
    }

    @Override
    public String toString() {
        // Lists only this class's nine fields; nothing held by CustomAttachment appears in the
        // output.
        return "IntimateFriendAttachment{"
                + "applyNick='" + applyNick + '\''
                + ", applyUid=" + applyUid
                + ", giftName='" + giftName + '\''
                + ", topic='" + topic + '\''
                + ", giftType=" + giftType
                + ", levelName='" + levelName + '\''
                + ", bosomFriendUid=" + bosomFriendUid
                + ", tips='" + tips + '\''
                + ", content='" + content + '\''
                + '}';
    }
}
