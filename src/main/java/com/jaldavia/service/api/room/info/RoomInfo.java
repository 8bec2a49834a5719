/*
 * Holds the current room's description as plain fields, with one extra accessor, getBackPicUrl,
 * which returns the same backPic field as getBackPic. The ids roomId, uid and erbanNo are longs.
 * The owner switches publicChatSwitch, giftEffectSwitch, giftCarSwitch and charmSwitch are ints,
 * while hasRingBellSwitch and whetherPretty are booleans. The implicit no-argument constructor
 * leaves every int switch at 0, which means off, until a setter runs.
 */
package com.jaldavia.service.api.room.info;

import java.io.Serializable;

/**
 * The current room as the server describes it: owner, title, tag, background, password, voice keys and the owner's switches (public chat, gift effects, cars, charm, ring bell; 1 on, 0 off).
 */
public class RoomInfo implements Serializable {
    /**
     * roomId and uid are separate longs and nothing here ties one to the other, so code must not
     * assume the room id equals the owner's uid.
     */
    private long roomId;
    private long uid;
    private long erbanNo;
    private String title;
    private String avatar;
    private int type;
    /**
     * tagId, roomTag and tagPict are separate fields that are not checked against each other, so
     * changing the tag means setting each of them.
     */
    private int tagId;
    private String roomTag;
    private String tagPict;
    private String backPic;
    /**
     * roomPwd is stored as given; nothing here decides what counts as no password.
     */
    private String roomPwd;
    private String playInfo;
    private int onlineNum;
    /**
     * agoraKey and audioChannel are stored as given. ILiveService takes its keys from an
     * IChannelBuilder, not from this bean.
     */
    private String agoraKey;
    private int audioChannel;
    private int contribution;
    /**
     * Each int switch uses 1 for on and 0 for off. For example, a room with gift effects turned
     * off has giftEffectSwitch 0, and the default 0 also reads as off.
     */
    private int publicChatSwitch;
    private int giftEffectSwitch;
    private int giftCarSwitch;
    private int charmSwitch;
    /**
     * Unlike the int switches, this is a boolean with the getter isHasRingBellSwitch, so it is
     * tested as true or false rather than against 1.
     */
    private boolean hasRingBellSwitch;
    private boolean whetherPretty;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getRoomTag() {
        return roomTag;
    }

    public void setRoomTag(String roomTag) {
        this.roomTag = roomTag;
    }

    public String getTagPict() {
        return tagPict;
    }

    public void setTagPict(String tagPict) {
        this.tagPict = tagPict;
    }

    public String getBackPic() {
        return backPic;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    public String getRoomPwd() {
        return roomPwd;
    }

    public void setRoomPwd(String roomPwd) {
        this.roomPwd = roomPwd;
    }

    public String getPlayInfo() {
        return playInfo;
    }

    public void setPlayInfo(String playInfo) {
        this.playInfo = playInfo;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public String getAgoraKey() {
        return agoraKey;
    }

    public void setAgoraKey(String agoraKey) {
        this.agoraKey = agoraKey;
    }

    public int getAudioChannel() {
        return audioChannel;
    }

    public void setAudioChannel(int audioChannel) {
        this.audioChannel = audioChannel;
    }

    public int getContribution() {
        return contribution;
    }

    public void setContribution(int contribution) {
        this.contribution = contribution;
    }

    public int getPublicChatSwitch() {
        return publicChatSwitch;
    }

    public void setPublicChatSwitch(int publicChatSwitch) {
        this.publicChatSwitch = publicChatSwitch;
    }

    public int getGiftEffectSwitch() {
        return giftEffectSwitch;
    }

    public void setGiftEffectSwitch(int giftEffectSwitch) {
        this.giftEffectSwitch = giftEffectSwitch;
    }

    public int getGiftCarSwitch() {
        return giftCarSwitch;
    }

    public void setGiftCarSwitch(int giftCarSwitch) {
        this.giftCarSwitch = giftCarSwitch;
    }

    public int getCharmSwitch() {
        return charmSwitch;
    }

    public void setCharmSwitch(int charmSwitch) {
        this.charmSwitch = charmSwitch;
    }

    public boolean isHasRingBellSwitch() {
        return hasRingBellSwitch;
    }

    public void setHasRingBellSwitch(boolean hasRingBellSwitch) {
        this.hasRingBellSwitch = hasRingBellSwitch;
    }

    public boolean isWhetherPretty() {
        return whetherPretty;
    }

    public void setWhetherPretty(boolean whetherPretty) {
        this.whetherPretty = whetherPretty;
    }

    /**
     * The background picture's address.
     */
    public String getBackPicUrl() {
        // Reads backPic, the same field getBackPic returns, so setBackPic changes both results.
        return backPic;
    }
}
