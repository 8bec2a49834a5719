/*
 * Bundles the room info, one member, the mic info and a queue of ChairPlayer entries into one
 * serializable value, through plain accessors.
 */
package com.jaldavia.service.api.room.info;

import com.pelridor.xchat_core.bean.IMChatRoomMember;

import java.io.Serializable;
import java.util.List;

/**
 * 房间IM信息
 */

public class RoomIMInfo implements Serializable {

    private RoomInfo room_info;
    private IMChatRoomMember member;
    /**
     * Kept as a raw String, while ChairPlayer.RoomQueue holds a parsed MicInfo. This class does no
     * conversion between the two.
     */
    private String mic_info;
    /**
     * Stored by reference and null until set.
     */
    private List<ChairPlayer> queue_list;

    public RoomInfo getRoomInfo() {
        return room_info;
    }

    public void setRoomInfo(RoomInfo room_info) {
        this.room_info = room_info;
    }

    public IMChatRoomMember getMember() {
        return member;
    }

    public void setMember(IMChatRoomMember member) {
        this.member = member;
    }

    public String getMicInfo() {
        return mic_info;
    }

    public void setMicInfo(String mic_info) {
        this.mic_info = mic_info;
    }

    public List<ChairPlayer> getQueueList() {
        return queue_list;
    }

    public void setQueueList(List<ChairPlayer> queue_list) {
        this.queue_list = queue_list;
    }

    @Override
    public String toString() {
        // Includes each nested object's own toString, so the ChairPlayer entries print their keys
        // and RoomQueue contents.
        return "RoomIMInfo{" +
                "room_info=" + room_info +
                ", member=" + member +
                ", mic_info='" + mic_info + '\'' +
                ", queue_list=" + queue_list +
                '}';
    }

}
