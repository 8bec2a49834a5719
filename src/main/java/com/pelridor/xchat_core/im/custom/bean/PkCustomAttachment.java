/*
 * Carries a PK message payload as an IM custom attachment: parseData copies eleven keys from the
 * incoming JSON into a new PkBean, and packData writes the same eleven keys back out from the bean
 * held here. The pkBean field is the state both directions share. packData therefore needs a prior
 * parseData or setPkBean call, since a null bean throws on its first getter.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.pk.bean.PkBean;

public class PkCustomAttachment extends IMCustomAttachment {
    private PkBean pkBean;

    public PkCustomAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        // A fresh bean is made on every parse, which replaces any bean given earlier through
        // setPkBean.
        pkBean = new PkBean();
        try {
            // fastjson's getLongValue and getIntValue give 0 for a missing key, and getString
            // gives null.
            pkBean.setContent(data.getString("content"));
            pkBean.setBlueCamp(data.getLongValue("blueCamp"));
            pkBean.setRedCamp(data.getLongValue("redCamp"));
            pkBean.setReceiveUid(data.getLongValue("receiveUid"));
            pkBean.setTiming(data.getIntValue("timing"));
            pkBean.setInitiateAvatar(data.getString("initiateAvatar"));
            pkBean.setInitiateUid(data.getLongValue("initiateUid"));
            pkBean.setInitiateNick(data.getString("initiateNick"));
            pkBean.setReceiveNick(data.getString("receiveNick"));
            pkBean.setReceiveAvatar(data.getString("receiveAvatar"));
            pkBean.setPkType(data.getIntValue("pkType"));

        } catch (Exception e) {

        }
    }

    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("blueCamp", pkBean.getBlueCamp());
        jsonObject.put("redCamp", pkBean.getRedCamp());
        jsonObject.put("receiveUid", pkBean.getReceiveUid());
        jsonObject.put("timing", pkBean.getTiming());
        jsonObject.put("initiateAvatar", pkBean.getInitiateAvatar());
        jsonObject.put("initiateUid", pkBean.getInitiateUid());
        jsonObject.put("initiateNick", pkBean.getInitiateNick());
        jsonObject.put("receiveNick", pkBean.getReceiveNick());
        jsonObject.put("content", pkBean.getContent());
        jsonObject.put("receiveAvatar", pkBean.getReceiveAvatar());
        jsonObject.put("pkType", pkBean.getPkType());
        return jsonObject;
    }

    public PkBean getPkBean() {
        return pkBean;
    }

    public void setPkBean(PkBean pkBean) {
        this.pkBean = pkBean;
    }



}
