/*
 * Holds a PK winner and the animation to play, as plain serializable data with getters, setters
 * and a toString that lists every field.
 */
package com.pelridor.xchat_core.pk.bean;

import java.io.Serializable;

/**
 * The winner of a PK and the animation to play.
 */
public class PkWin implements Serializable {

    /**
     * uid, nick and avatar identify the winning user.
     */
    private long uid;
    private String nick;
    private String avatar;
    /**
     * Text shown with the win; it is not parsed here.
     */
    private String content;
    /**
     * The address of the animation to play, stored as given; nothing here checks it.
     */
    private String svgUrl;
    /**
     * A long whose unit this class does not fix.
     */
    private long timestamp;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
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

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "PkWin{uid=" + uid + ", nick=" + nick + ", avatar=" + avatar + ", content=" + content + ", svgUrl=" + svgUrl + ", timestamp=" + timestamp + "}";
    }
}
