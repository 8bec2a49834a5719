package com.jaldavia.service.api.room;

/**
 * 房间常量
 */
public class RoomConstants {

    /**
     * 默认座位数量
     */
    public static int defaultSeatCount = 8;

    /**
     * 最小座位数量
     */
    public static int minSeatCount = 2;
}
