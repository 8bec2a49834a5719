/*
 * Carries one danmaku line as plain fields and reports its kind to the
 * BaseRecyclerViewAdapterHelper multi-item adapter through getItemType, which returns the same
 * type field. So setType both labels the message and picks the row type the adapter binds. Sender
 * fields describe who spoke or gave, while receiver and gift fields describe the target and the
 * item. Nothing here checks that the filled fields match the type.
 */
package com.jaldavia.service.api.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * A line of the hall headline danmaku: a lobby chat message (type 1) or a gift broadcast (type 2).
 */
public class HomeTalkInfo implements MultiItemEntity, Serializable {
    /**
     * Read by both getType and getItemType with no mapping. With 1 the adapter gets item type 1 (a
     * chat line) and with 2 it gets item type 2 (a gift line), exactly as stored.
     */
    private int type;
    private String content;
    /**
     * roomUid is kept apart from sendUid and receiveUid. All three are long, so ids beyond int
     * range fit.
     */
    private long roomUid;
    private long sendUid;
    private String sendNick;
    private String sendAvatar;
    private int sendGender;
    private long receiveUid;
    private String receiveNick;
    private String receiveAvatar;
    private int receiveGender;
    private String giftName;
    /**
     * giftNumber and the two level fields are ints that default to 0, so a zero count or level
     * cannot be told apart from one that was never set.
     */
    private int giftNumber;
    private String giftUrl;
    private int charmLevel;
    private int wealthLevel;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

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

    public int getGiftNumber() {
        return giftNumber;
    }

    public void setGiftNumber(int giftNumber) {
        this.giftNumber = giftNumber;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    /**
     * Returns type unchanged, so there is no second item-type field to keep in sync with setType.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
