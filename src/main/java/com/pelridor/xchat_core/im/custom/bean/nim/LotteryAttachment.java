package com.pelridor.xchat_core.im.custom.bean.nim;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment;
import com.pelridor.xchat_core.redpacket.bean.ActionDialogInfo;

/**
 * A lottery activity announced by IM (first 13): the pop-up to show (picture and link).
 */
public class LotteryAttachment extends CustomAttachment {

    private ActionDialogInfo lotteryInfo;

    public LotteryAttachment(int first, int second) {
        super(first, second);
    }

    public ActionDialogInfo getLotteryInfo() {
        return lotteryInfo;
    }

    public void setLotteryInfo(ActionDialogInfo lotteryInfo) {
        this.lotteryInfo = lotteryInfo;
    }

    @Override
    protected void parseData(JSONObject data) {
        lotteryInfo = JSON.toJavaObject(data, ActionDialogInfo.class);
    }

    @Override
    protected JSONObject packData() {
        return lotteryInfo == null ? null : (JSONObject) JSON.toJSON(lotteryInfo);
    }
}
