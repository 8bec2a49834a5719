/*
 * Holds one seat entry: an integer key, a RoomQueue that pairs the seat's MicInfo with the member
 * seated there, and a selection flag. The nested classes only hold values. ChairsInfo keeps a list
 * of these entries, looks them up by key and by the seated member's account, and reads or replaces
 * the member through getRoomQueue.
 */
package com.jaldavia.service.api.room.info;

import com.pelridor.xchat_core.bean.IMChatRoomMember;

import java.io.Serializable;

/**
 * 椅子信息
 */

public class ChairPlayer implements Serializable {

    /**
     * Seat identifier. ChairsInfo compares it with a chairId in setChairPlayer and getChairByKey,
     * and returns it from findChairIdByPlayerId.
     */
    private int key;
    /**
     * Stored under the name value but read and written only through getRoomQueue and setRoomQueue.
     * ChairsInfo dereferences it without a null check, so every entry placed in its list needs a
     * non-null RoomQueue.
     */
    private RoomQueue value;
    /**
     * No logic here uses this flag, and toString leaves it out.
     */
    private boolean isSelect;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public RoomQueue getRoomQueue() {
        return value;
    }

    public void setRoomQueue(RoomQueue value) {
        this.value = value;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public String toString() {
        return "ChairPlayer{" +
                "key=" + key +
                ", value=" + value +
                '}';
    }

    public static class RoomQueue {

        private MicInfo mic_info;
        /**
         * Null means nobody is seated. ChairsInfo.setChairPlayer sets it to null when it moves
         * this member to another key.
         */
        private IMChatRoomMember member;

        public MicInfo getMicInfo() {
            return mic_info;
        }

        public void setMicInfo(MicInfo mic_info) {
            this.mic_info = mic_info;
        }

        public IMChatRoomMember getMember() {
            return member;
        }

        public void setMember(IMChatRoomMember member) {
            this.member = member;
        }

        @Override
        public String toString() {
            return "RoomQueue{" +
                    "mic_info=" + mic_info +
                    ", member=" + member +
                    '}';
        }

        /**
         * All three ints default to 0 until set. The doc comment above shows sample values, and
         * this class gives no mapping for them.
         */
        public static class MicInfo {
            /**
             * position : 1
             * posState : 0
             * micState : 2
             */

            private int position;
            private int posState;
            private int micState;

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public int getPosState() {
                return posState;
            }

            public void setPosState(int posState) {
                this.posState = posState;
            }

            public int getMicState() {
                return micState;
            }

            public void setMicState(int micState) {
                this.micState = micState;
            }

            @Override
            public String toString() {
                return "MicInfo{" +
                        "position=" + position +
                        ", posState=" + posState +
                        ", micState=" + micState +
                        '}';
            }
        }
    }
}
