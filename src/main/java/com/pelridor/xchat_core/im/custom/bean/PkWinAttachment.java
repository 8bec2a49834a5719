/*
 * Reads a PK result payload (nick, uid, avatar, content, svgUrl, timestamp) into a new PkWin
 * exposed through getPkWin; packData sends only an empty object.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.pk.bean.PkWin;

public class PkWinAttachment extends IMCustomAttachment {
    private PkWin pkWin;

    public PkWinAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        // There is no try/catch here, so a conversion exception reaches the caller; missing uid or
        // timestamp keys read as 0.
        pkWin = new PkWin();
        pkWin.setNick(data.getString("nick"));
        pkWin.setUid(data.getLongValue("uid"));
        pkWin.setAvatar(data.getString("avatar"));
        pkWin.setContent(data.getString("content"));
        pkWin.setSvgUrl(data.getString("svgUrl"));
        pkWin.setTimestamp(data.getLongValue("timestamp"));
    }

    @Override
    protected JSONObject packData() {
        return new JSONObject();
    }

    public PkWin getPkWin() {
        return pkWin;
    }

}
