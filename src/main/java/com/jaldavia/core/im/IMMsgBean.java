/*
 * Parses an envelope, from raw text or from already parsed Json, into its id, route and res_data
 * parts.
 */
package com.jaldavia.core.im;

import com.dalvenix.core.util.Json;

public class IMMsgBean {
    public int msgId;
    public String route;
    public Json resData;

    public IMMsgBean(String msg) {
        this(Json.parse(msg));
    }

    public IMMsgBean(Json json) {
        msgId = json.getIntValue("id");
        route = json.getStr("route");
        resData = json.getJsonOrEmpty("res_data");
    }
}
