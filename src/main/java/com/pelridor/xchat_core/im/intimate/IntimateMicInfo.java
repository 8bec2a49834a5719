package com.pelridor.xchat_core.im.intimate;

import java.io.Serializable;

/**
 * Two intimate friends are on the mics together: both users and the animation to play.
 */
public class IntimateMicInfo implements Serializable {

    private long uid;
    private long erBanNo;
    private String nick;
    private String avatar;
    private long bosomFriendUid;
    private long bosomFriendErBanNo;
    private String bosomFriendNick;
    private String bosomFriendAvatar;
    private String content;
    private String svgUrl;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getErBanNo() {
        return erBanNo;
    }

    public void setErBanNo(long erBanNo) {
        this.erBanNo = erBanNo;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getBosomFriendUid() {
        return bosomFriendUid;
    }

    public void setBosomFriendUid(long bosomFriendUid) {
        this.bosomFriendUid = bosomFriendUid;
    }

    public long getBosomFriendErBanNo() {
        return bosomFriendErBanNo;
    }

    public void setBosomFriendErBanNo(long bosomFriendErBanNo) {
        this.bosomFriendErBanNo = bosomFriendErBanNo;
    }

    public String getBosomFriendNick() {
        return bosomFriendNick;
    }

    public void setBosomFriendNick(String bosomFriendNick) {
        this.bosomFriendNick = bosomFriendNick;
    }

    public String getBosomFriendAvatar() {
        return bosomFriendAvatar;
    }

    public void setBosomFriendAvatar(String bosomFriendAvatar) {
        this.bosomFriendAvatar = bosomFriendAvatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSvgUrl() {
        return svgUrl;
    }

    public void setSvgUrl(String svgUrl) {
        this.svgUrl = svgUrl;
    }

    @Override
    public String toString() {
        return "IntimateMicInfo{uid=" + uid + ", erBanNo=" + erBanNo + ", nick=" + nick + ", avatar=" + avatar + ", bosomFriendUid=" + bosomFriendUid + ", bosomFriendErBanNo=" + bosomFriendErBanNo + "}";
    }
}
