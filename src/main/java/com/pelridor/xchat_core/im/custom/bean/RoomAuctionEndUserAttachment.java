/*
 * Maps an auction-end payload to a RoomAuctionEndUserBean by turning the whole incoming object
 * back into text and parsing it with fastjson; packing parses the bean's toString text as JSON.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.bean.RoomAuctionEndUserBean;

/**
 * <p>结束拍卖</p>
 */
public class RoomAuctionEndUserAttachment extends IMCustomAttachment {
    private RoomAuctionEndUserBean roomAuctionEndUserBean;

    public RoomAuctionEndUserAttachment(int first, int second) {
        super(first, second);
    }

    public RoomAuctionEndUserBean getRoomAuctionEndUserBean() {
        return roomAuctionEndUserBean;
    }

    public void setRoomAuctionEndUserBean(RoomAuctionEndUserBean roomAuctionEndUserBean) {
        this.roomAuctionEndUserBean = roomAuctionEndUserBean;
    }


    @Override
    protected void parseData(JSONObject data) {
        setRoomAuctionEndUserBean(JSON.parseObject(data.toJSONString(), RoomAuctionEndUserBean.class));
    }

    @Override
    protected JSONObject packData() {
        // The bean's toString must produce valid JSON text for this to work, and a null bean
        // throws before parsing starts.
        return JSON.parseObject(getRoomAuctionEndUserBean().toString());
    }
}
