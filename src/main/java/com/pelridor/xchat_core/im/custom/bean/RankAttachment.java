/*
 * Marks a rank update with no fields of its own: parsing reads nothing, and packing yields an
 * empty JSON object.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * <p> 魅力值贡献值排行更新</p>
 *
 */
public class RankAttachment extends IMCustomAttachment {

    public RankAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        return new JSONObject();
    }

    @Override
    protected void parseData(JSONObject data) {

    }
}
