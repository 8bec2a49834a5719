/*
 * Keeps the message data object as received: parseData stores the JSONObject reference and
 * packData returns that same instance, so no fields are copied or checked.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class HomeNewUserAttachment extends IMCustomAttachment {

    private JSONObject mJSONObject;

    public JSONObject getJSONObject() {
        return mJSONObject;
    }

    public void setJSONObject(JSONObject mJSONObject) {
        this.mJSONObject = mJSONObject;
    }

    public HomeNewUserAttachment(int first, int second) {
        super(first,second);
    }

    @Override
    protected void parseData(JSONObject data) {
        setJSONObject(data);
    }

    @Override
    protected JSONObject packData() {
        // Returns null if nothing was parsed or set.
        return getJSONObject();

    }
}
