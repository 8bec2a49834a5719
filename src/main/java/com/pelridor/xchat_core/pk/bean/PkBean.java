/*
 * Describes a PK that is running as plain serializable data: a getter and setter for each field
 * and a toString, with no checks or calculations.
 */
package com.pelridor.xchat_core.pk.bean;

import java.io.Serializable;

/**
 * A PK under way in the room: the two sides (initiator on the red side, receiver on the blue),
 * their scores (redCamp, blueCamp), the kind (pkType 1 = by votes, 2 = by charm) and its length
 * in seconds.
 */
public class PkBean implements Serializable {

    /**
     * The initiate fields describe the red side, set in the same way as the receive fields for the
     * blue side.
     */
    private long initiateUid;
    private String initiateNick;
    private String initiateAvatar;
    private long receiveUid;
    private String receiveNick;
    private String receiveAvatar;
    /**
     * redCamp is the red side's score and blueCamp the blue side's; both are longs and nothing
     * here orders or limits them.
     */
    private long redCamp;
    private long blueCamp;
    /**
     * Stored as a bare int; values other than 1 and 2 are not rejected.
     */
    private int pkType;
    /**
     * The PK length in seconds, kept as given.
     */
    private int timing;
    /**
     * Free text carried with the PK; it is not parsed here.
     */
    private String content;

    public long getInitiateUid() {
        return initiateUid;
    }

    public void setInitiateUid(long initiateUid) {
        this.initiateUid = initiateUid;
    }

    public String getInitiateNick() {
        return initiateNick;
    }

    public void setInitiateNick(String initiateNick) {
        this.initiateNick = initiateNick;
    }

    public String getInitiateAvatar() {
        return initiateAvatar;
    }

    public void setInitiateAvatar(String initiateAvatar) {
        this.initiateAvatar = initiateAvatar;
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

    public long getRedCamp() {
        return redCamp;
    }

    public void setRedCamp(long redCamp) {
        this.redCamp = redCamp;
    }

    public long getBlueCamp() {
        return blueCamp;
    }

    public void setBlueCamp(long blueCamp) {
        this.blueCamp = blueCamp;
    }

    public int getPkType() {
        return pkType;
    }

    public void setPkType(int pkType) {
        this.pkType = pkType;
    }

    public int getTiming() {
        return timing;
    }

    public void setTiming(int timing) {
        this.timing = timing;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Includes only the two sides' identities; the scores, pkType, timing and content are not in
     * this text.
     */
    @Override
    public String toString() {
        return "PkBean{initiateUid=" + initiateUid + ", initiateNick=" + initiateNick + ", initiateAvatar=" + initiateAvatar + ", receiveUid=" + receiveUid + ", receiveNick=" + receiveNick + ", receiveAvatar=" + receiveAvatar + "}";
    }
}
