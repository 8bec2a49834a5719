/*
 * Tells who started an auction. parseData converts the nested "data" object into a
 * RoomAuctionBeginUserBean with Gson. packData writes that bean's toString text under "data".
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.pelridor.xchat_core.bean.RoomAuctionBeginUserBean;

/**
 * <p> 谁开启了拍卖 </p>
 *
 */
public class RoomAuctionBeginUserAttachment extends IMCustomAttachment {
    private RoomAuctionBeginUserBean roomAuctionBeginUserBean;

    public RoomAuctionBeginUserBean getRoomAuctionBeginUserBean() {
        return roomAuctionBeginUserBean;
    }

    public void setRoomAuctionBeginUserBean(RoomAuctionBeginUserBean roomAuctionBeginUserBean) {
        this.roomAuctionBeginUserBean = roomAuctionBeginUserBean;
    }

    public RoomAuctionBeginUserAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected void parseData(JSONObject data) {
        Gson gson = new Gson();
        try {
            // The nested object is turned back into text with fastjson and then read by Gson. If
            // "data" is absent, toJSONString throws on null; the catch prints it and leaves the
            // bean unchanged.
            setRoomAuctionBeginUserBean(gson.fromJson(data.getJSONObject("data").toJSONString(), RoomAuctionBeginUserBean.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        // Stores the bean as its toString text rather than a nested object; a null bean throws
        // here.
        jsonObject.put("data", getRoomAuctionBeginUserBean().toString());
        return jsonObject;
    }
}
