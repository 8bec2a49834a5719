/*
 * Builds full request addresses for room services by joining a fixed path onto
 * UriProvider.JAVA_WEB_URL. Each method does the join on every call and keeps no state, so the
 * base address is read fresh each time.
 */
package com.jaldavia.service.api.room;

import com.pelridor.xchat_core.UriProvider;

public class RoomUriProvider {

    /**
     * 获取房间类型
     */
    public static String getRoomTypeUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/room-center/room/type/getRoomType");
    }

    /**
     * 获取标签下的类型列表
     */
    public static String getRoomInfoTypeByTagUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/room-center/room/type/getRoomInfoTypeByTag");
    }

    /**
     * 获取标签下的类型列表
     */
    public static String getRoomTypeByTagUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/room-center/room/type/getRoomTypeByTag");
    }

    /**
     * 开启房间
     */
    public static String getOpenRoomUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/room-center/room/openRoom");
    }

    /**
     * 更新房间
     */
    public static String getUpdateRoomUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/room-center/room/updateRoom");
    }

    /**
     * 获取房间背景列表
     */
    public static String getRoomBgListUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/room-center/room/bg/getRoomBgList");
    }

    /**
     * 获取IM房间信息
     */
    public static String getImRoomUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/room-center/room/getImRoom");
    }

    /**
     * 查看某种分类下的房间贡献度排行榜
     */
    public static String getRoomCtrbByTypeUrl() {
        // This path sits under /roomctrb instead of /room-center like the others, so a change to
        // the room-center prefix does not reach it.
        return UriProvider.JAVA_WEB_URL.concat("/roomctrb/queryByType");
    }
}
