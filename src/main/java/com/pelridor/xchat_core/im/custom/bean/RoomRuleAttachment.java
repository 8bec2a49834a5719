package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * The room's rules (play info) shown in the chat (first 4).
 */
public class RoomRuleAttachment extends IMCustomAttachment {

    private String rule;
    private String uid;
    private boolean attention;
    private boolean share;

    public RoomRuleAttachment(int first, int second) {
        super(first, second);
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    @Override
    protected void parseData(JSONObject data) {
        rule = data.getString("rule");
        uid = data.getString("uid");
        attention = data.getBooleanValue("attention");
        share = data.getBooleanValue("share");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("rule", rule);
        data.put("uid", uid);
        data.put("attention", attention);
        data.put("share", share);
        return data;
    }
}
