/*
 * Converts a mic-related bosom-friend notice between a custom IM attachment and an
 * IntimateMicInfo. parseData copies ten keys into a fresh info. packData writes the same ten keys
 * back, so a pack followed by a parse keeps them.
 */
package com.pelridor.xchat_core.im.intimate;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachment;

public class IntimateMicAttachment extends IMCustomAttachment {

    private IntimateMicInfo info;

    public IntimateMicAttachment(int first, int second) {
        super(first, second);
    }

    public IntimateMicInfo getInfo() {
        return info;
    }

    public void setInfo(IntimateMicInfo info) {
        this.info = info;
    }

    @Override
    protected void parseData(JSONObject data) {

        // This local variable shadows the field. The field only changes at the final setInfo call,
        // after every key has been copied.
        IntimateMicInfo info = new IntimateMicInfo();
        info.setAvatar(data.getString("avatar"));
        info.setNick(data.getString("nick"));
        info.setBosomFriendAvatar(data.getString("bosomFriendAvatar"));
        // getLongValue returns 0 for a missing key instead of throwing. Missing string keys come
        // back as null.
        info.setBosomFriendErBanNo(data.getLongValue("bosomFriendErBanNo"));
        info.setBosomFriendNick(data.getString("bosomFriendNick"));
        info.setBosomFriendUid(data.getLongValue("bosomFriendUid"));
        info.setErBanNo(data.getLongValue("erBanNo"));
        info.setSvgUrl(data.getString("svgUrl"));
        info.setUid(data.getLongValue("uid"));
        info.setContent(data.getString("content"));
        setInfo(info);



    }

    @Override
    protected JSONObject packData() {

        // info must be set, either by parseData or by setInfo, before packing. Otherwise the first
        // getter throws NullPointerException.
        JSONObject object = new JSONObject();
        object.put("avatar", info.getAvatar());
        object.put("nick", info.getNick());
        object.put("bosomFriendAvatar", info.getBosomFriendAvatar());
        object.put("bosomFriendErBanNo", info.getBosomFriendErBanNo());
        object.put("bosomFriendNick", info.getBosomFriendNick());
        object.put("bosomFriendUid", info.getBosomFriendUid());
        object.put("erBanNo", info.getErBanNo());
        object.put("svgUrl", info.getSvgUrl());
        object.put("uid", info.getUid());
        object.put("content", info.getContent());
        return object;
    }
}
