/*
 * Carries a room's bidding rank update: a room id, a timestamp and a list of
 * RoomAuctionTopThreeInfo entries. All three are read and written under the keys roomId,
 * timestamps and data, so parseData and packData mirror each other.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.room.bean.RoomAuctionTopThreeInfo;

import java.util.List;

/**
 * <p> 房间竞拍排行更新 </p>
 *
 */
public class RoomAuctionBiddingRankUpdateAttachment extends IMCustomAttachment {

    private long roomId;
    private long timestamps;
    private List<RoomAuctionTopThreeInfo> roomAuctionMicrRankUpdateBeanList;

    public RoomAuctionBiddingRankUpdateAttachment(int first, int second) {
        super(first, second);
    }

    public List<RoomAuctionTopThreeInfo> getRoomAuctionMicrRankUpdateBeanList() {
        return roomAuctionMicrRankUpdateBeanList;
    }

    public void setRoomAuctionMicrRankUpdateBeanList(List<RoomAuctionTopThreeInfo> roomAuctionMicrRankUpdateBeanList) {
        this.roomAuctionMicrRankUpdateBeanList = roomAuctionMicrRankUpdateBeanList;
    }


    @Override
    protected void parseData(JSONObject data) {
        // getLong returns a boxed Long, so a missing roomId or timestamps key unboxes null into
        // the long field and throws a NullPointerException.
        roomId = data.getLong("roomId");
        timestamps = data.getLong("timestamps");
        // The "data" value is read back as text and parsed as a JSON array into the typed list
        // that packData later writes out.
        setRoomAuctionMicrRankUpdateBeanList(JSON.parseArray(data.getString("data"), RoomAuctionTopThreeInfo.class));
    }

    @Override
    protected JSONObject packData() {
        // The rank list should be set before packing; otherwise "data" is packed as null.
        JSONObject jsonObject = new JSONObject();
        // JSON.toJSON turns the list into a JSONArray, so "data" goes out as a nested array, not a
        // string.
        jsonObject.put("data", JSON.toJSON(getRoomAuctionMicrRankUpdateBeanList()));
        jsonObject.put("roomId", roomId);
        jsonObject.put("timestamps", timestamps);
        return jsonObject;
    }
}
