package com.pelridor.xchat_core.data;

import com.jaldavia.service.api.room.IRoomService;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.Map;

/**
 * Parameters several requests share.
 */
public class CommonParams {

    /**
     * Adds "roomType" (the type of the room the user is in) to params; nothing when the user is in
     * no room.
     */
    public static void setRoomType(Map<String, String> params) {
        IRoomService roomService = CoreManager.getCore(IRoomService.class);
        if (roomService != null && roomService.getRoomSession() != null
                && roomService.getRoomSession().getRoomInfo() != null) {
            params.put("roomType", String.valueOf(roomService.getRoomSession().getRoomInfo().getType()));
        }
    }
}
