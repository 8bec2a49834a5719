package com.pelridor.xchat_core.im.custom.bean.message;

import java.io.Serializable;

/**
 * A gift broadcast to the whole app: sender, receiver, gift and the room it was sent in.
 * head = shown at the top (a headline).
 */
public class BroadcastBean implements Serializable {

    private long sendUid;
    private String sendNick;
    private String sendAvatar;
    private int sendGender;
    private long receiveUid;
    private String receiveNick;
    private String receiveAvatar;
    private int receiveGender;
    private String giftName;
    private String giftUrl;
    private int giftNumber;
    private long roomUid;
    private boolean head;

    public long getSendUid() {
        return sendUid;
    }

    public void setSendUid(long sendUid) {
        this.sendUid = sendUid;
    }

    public String getSendNick() {
        return sendNick;
    }

    public void setSendNick(String sendNick) {
        this.sendNick = sendNick;
    }

    public String getSendAvatar() {
        return sendAvatar;
    }

    public void setSendAvatar(String sendAvatar) {
        this.sendAvatar = sendAvatar;
    }

    public int getSendGender() {
        return sendGender;
    }

    public void setSendGender(int sendGender) {
        this.sendGender = sendGender;
    }

    public long getReceiveUid() {
        return receiveUid;
    }

    public void setReceiveUid(long receiveUid) {
        this.receiveUid = receiveUid;
    }

    public String getReceiveNick() {
        return receiveNick;
    }

    public void setReceiveNick(String receiveNick) {
        this.receiveNick = receiveNick;
    }

    public String getReceiveAvatar() {
        return receiveAvatar;
    }

    public void setReceiveAvatar(String receiveAvatar) {
        this.receiveAvatar = receiveAvatar;
    }

    public int getReceiveGender() {
        return receiveGender;
    }

    public void setReceiveGender(int receiveGender) {
        this.receiveGender = receiveGender;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public int getGiftNumber() {
        return giftNumber;
    }

    public void setGiftNumber(int giftNumber) {
        this.giftNumber = giftNumber;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public boolean isHead() {
        return head;
    }

    public void setHead(boolean head) {
        this.head = head;
    }

    @Override
    public String toString() {
        return "BroadcastBean{sendUid=" + sendUid + ", sendNick=" + sendNick + ", sendAvatar=" + sendAvatar + ", sendGender=" + sendGender + ", receiveUid=" + receiveUid + ", receiveNick=" + receiveNick + "}";
    }
}
