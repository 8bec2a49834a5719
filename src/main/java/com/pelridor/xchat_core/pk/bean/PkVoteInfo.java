/*
 * Carries one PK, either a new one or one from the history, as plain serializable data. Each field
 * has a getter and setter, and the class has a toString; there is no logic beyond that.
 */
package com.pelridor.xchat_core.pk.bean;

import java.io.Serializable;

/**
 * A PK to start or one from the history: both sides, their scores and results (1 win, 2 lose,
 * 3 draw), the kind (pkType 1 = by votes, 2 = by charm), its length in seconds and when it ran.
 */
public class PkVoteInfo implements Serializable {

    /**
     * The initiate fields describe one side and the receive fields the other, field for field.
     */
    private long initiateUid;
    private String initiateNick;
    private String initiateAvatar;
    /**
     * The initiator's score, matched with receiveValue below.
     */
    private long initiateValue;
    /**
     * A result code (1 win, 2 lose, 3 draw) stored without checks, so other values pass through.
     */
    private int initiateResult;
    private long receiveUid;
    private String receiveNick;
    private String receiveAvatar;
    /**
     * The receiver's score, read the same way as initiateValue.
     */
    private long receiveValue;
    /**
     * Uses the same result codes as initiateResult; the two are not checked against each other.
     */
    private int receiveResult;
    /**
     * Stored as a bare int; values other than 1 and 2 are not rejected.
     */
    private int pkType;
    /**
     * The PK length in seconds.
     */
    private int timing;
    /**
     * When the PK ran, as a long; this class does not fix its unit.
     */
    private long time;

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

    public long getInitiateValue() {
        return initiateValue;
    }

    public void setInitiateValue(long initiateValue) {
        this.initiateValue = initiateValue;
    }

    public int getInitiateResult() {
        return initiateResult;
    }

    public void setInitiateResult(int initiateResult) {
        this.initiateResult = initiateResult;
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

    public long getReceiveValue() {
        return receiveValue;
    }

    public void setReceiveValue(long receiveValue) {
        this.receiveValue = receiveValue;
    }

    public int getReceiveResult() {
        return receiveResult;
    }

    public void setReceiveResult(int receiveResult) {
        this.receiveResult = receiveResult;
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

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Covers the initiator's fields and the receiver's uid only; the other receiver fields,
     * pkType, timing and time are not in this text.
     */
    @Override
    public String toString() {
        return "PkVoteInfo{initiateUid=" + initiateUid + ", initiateNick=" + initiateNick + ", initiateAvatar=" + initiateAvatar + ", initiateValue=" + initiateValue + ", initiateResult=" + initiateResult + ", receiveUid=" + receiveUid + "}";
    }
}
