/*
 * Holds one rank entry as plain fields: the contributor's ctrbUid, nick and avatar, and sumGold.
 */
package com.jaldavia.service.api.room.info;

import java.io.Serializable;

/**
 * A contributor of the room rank: who, and how much gold they gave.
 */
public class RoomConsumeInfo implements Serializable {
    /**
     * This bean holds no room id, only the contributor's ctrbUid.
     */
    private long ctrbUid;
    private String nick;
    private String avatar;
    /**
     * sumGold is a long, so totals beyond int range fit; nothing here sums or ranks entries.
     */
    private long sumGold;

    public long getCtrbUid() {
        return ctrbUid;
    }

    public void setCtrbUid(long ctrbUid) {
        this.ctrbUid = ctrbUid;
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

    public long getSumGold() {
        return sumGold;
    }

    public void setSumGold(long sumGold) {
        this.sumGold = sumGold;
    }
}
