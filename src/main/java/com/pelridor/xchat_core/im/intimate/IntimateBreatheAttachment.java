/*
 * Custom IM attachment that holds a list of IntimateBreathe entries. The list is read from
 * incoming data but never written back.
 */
package com.pelridor.xchat_core.im.intimate;

import com.alibaba.fastjson.JSONObject;
import com.dalvenix.core.util.JsonParserUtil;
import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachment;

import java.util.List;

public class IntimateBreatheAttachment extends IMCustomAttachment {


    private List<IntimateBreathe> list;

    public IntimateBreatheAttachment(int first, int second) {
        super(first, second);
    }

    public List<IntimateBreathe> getList() {
        return list;
    }

    public void setList(List<IntimateBreathe> list) {
        this.list = list;
    }


    @Override
    protected void parseData(JSONObject data) {
        // The list arrives as a JSON array under breathingLampList and is turned into
        // IntimateBreathe objects by JsonParserUtil. How a missing key is handled depends on that
        // utility.
        List<IntimateBreathe> list = JsonParserUtil.fromJsonList(data.getString("breathingLampList"), IntimateBreathe.class);
        setList(list);

    }

    @Override
    protected JSONObject packData() {
        // Always returns an empty object, so list is never written into outgoing data.
        JSONObject object = new JSONObject();
        return object;
    }
}
