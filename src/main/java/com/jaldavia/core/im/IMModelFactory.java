package com.jaldavia.core.im;

import com.dalvenix.core.util.Json;

/**
 * Builds the requests sent over the IM channel: {"route": ..., "req_data": {...}}. The channel
 * adds the message id when it sends one.
 */
public class IMModelFactory {
    private static final IMModelFactory INSTANCE = new IMModelFactory();

    /** Route of the request that enters a chat room. */
    public static final String ROUTE_ENTER_ROOM = "enterChatRoom";

    private IMModelFactory() {
    }

    public static IMModelFactory getInstance() {
        return INSTANCE;
    }

    /**
     * A request on route with reqData as its body; a null body is sent as an empty object.
     */
    public Json createRequest(String route, Json reqData) {
        Json request = new Json();
        request.putStr("route", route);
        request.putValue("req_data", reqData != null ? reqData : new Json());
        return request;
    }

    /**
     * The enter-room request: the room's owner uid, whether this is a rejoin after a lost
     * connection (1) or a fresh entry (0), the room type and the room password (may be empty).
     */
    public Json createEnterRoomModel(long roomUid, boolean rejoin, int roomType, String password) {
        Json reqData = new Json();
        reqData.putLong("room_id", roomUid);
        reqData.putInt("reconnect", rejoin ? 1 : 0);
        reqData.putInt("room_type", roomType);
        reqData.putStr("room_pwd", password != null ? password : "");
        return createRequest(ROUTE_ENTER_ROOM, reqData);
    }
}
