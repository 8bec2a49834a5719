package com.pelridor.xchat_core.redpacket.bean;

import java.io.Serializable;

/**
 * An amount of red-packet money that can be withdrawn (yuan); isSelected marks the one chosen in
 * the list.
 */
public class WithdrawRedListInfo implements Serializable {

    public int packetId;
    public double packetNum;
    public boolean isSelected;

    public int getPacketId() {
        return packetId;
    }

    public double getPacketNum() {
        return packetNum;
    }

    @Override
    public String toString() {
        return "WithdrawRedListInfo{packetId=" + packetId + ", packetNum=" + packetNum + "}";
    }
}
