/*
 * Holds three lists of HomeRoomkt entries (recomRooms, gameRooms and chatRooms) through plain
 * getters and setters. The class is Serializable, so a non-null list can only be serialized if its
 * elements are serializable too.
 */
package com.pelridor.xchat_core.home;

import java.io.Serializable;
import java.util.List;

public class HomeRoomList implements Serializable {
    private List<HomeRoomkt> recomRooms;
    private List<HomeRoomkt> gameRooms;
    private List<HomeRoomkt> chatRooms;

    public List<HomeRoomkt> getRecomRooms() {
        return recomRooms;
    }

    public void setRecomRooms(List<HomeRoomkt> recomRooms) {
        this.recomRooms = recomRooms;
    }

    public List<HomeRoomkt> getGameRooms() {
        return gameRooms;
    }

    public void setGameRooms(List<HomeRoomkt> gameRooms) {
        this.gameRooms = gameRooms;
    }

    public List<HomeRoomkt> getChatRooms() {
        return chatRooms;
    }

    public void setChatRooms(List<HomeRoomkt> chatRooms) {
        this.chatRooms = chatRooms;
    }
}
