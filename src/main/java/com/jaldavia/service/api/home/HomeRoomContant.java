package com.jaldavia.service.api.home;

/**
 * Ids of the lobby square: the socket room the app joins after connecting and to which lobby
 * chat messages are sent. The square is one fixed room for all users.
 */
public class HomeRoomContant {

    /**
     * The lobby square's room id.
     */
    public static final long SQUARE_ROOM_ID = 10000L;

    private HomeRoomContant() {
    }

    /**
     * The room lobby chat messages go to.
     */
    public static long getRoomId() {
        return SQUARE_ROOM_ID;
    }

    /**
     * The room joined and left with the main screen.
     */
    public static long getSquareRoomId() {
        return SQUARE_ROOM_ID;
    }
}
