/*
 * Holds one place of a room auction's bid ranking: the bidder's uid, nick, avatar and gender, the
 * amount bid and the place held. Values are stored as received through plain getters and setters;
 * nothing here sorts rows or checks that rank matches amount.
 */
package com.pelridor.xchat_core.room.bean;

import java.io.Serializable;

/**
 * A place of the auction's bidding ranking: the bidder and the amount.
 */
public class RoomAuctionTopThreeInfo implements Serializable {

    private long uid;
    private String nick;
    private String avatar;
    /**
     * An int code kept as received; this class does not interpret it.
     */
    private int gender;
    /**
     * A whole number (long), so amounts carry no fractions here.
     */
    private long amount;
    /**
     * Taken from the server as given rather than computed from the list position.
     */
    private int rank;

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

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    @Override
    public String toString() {
        // Prints every field, for logging.
        return "RoomAuctionTopThreeInfo{uid=" + uid + ", nick=" + nick + ", avatar=" + avatar + ", gender=" + gender + ", amount=" + amount + ", rank=" + rank + "}";
    }
}
