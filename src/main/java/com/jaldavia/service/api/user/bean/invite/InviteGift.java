/*
 * Serializable invite reward package with plain fields and accessors. state is stored as given and
 * is never derived from currentNumber and packNumber inside this class.
 */
package com.jaldavia.service.api.user.bean.invite;

import java.io.Serializable;

/**
 * An invite reward package; state 0 not reached, 1 can be claimed, 2 claimed.
 */
public class InviteGift implements Serializable {
    private int id;
    private String packName;
    private String packIcon;
    private String content;
    /**
     * currentNumber and packNumber are two separate ints, and a pair such as 2 and 5 is kept
     * exactly as stored; nothing caps currentNumber at packNumber.
     */
    private int currentNumber;
    private int packNumber;
    /**
     * Any int is accepted, so a value outside 0, 1 and 2 is kept as is.
     */
    private int state;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getPackIcon() {
        return packIcon;
    }

    public void setPackIcon(String packIcon) {
        this.packIcon = packIcon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCurrentNumber() {
        return currentNumber;
    }

    public void setCurrentNumber(int currentNumber) {
        this.currentNumber = currentNumber;
    }

    public int getPackNumber() {
        return packNumber;
    }

    public void setPackNumber(int packNumber) {
        this.packNumber = packNumber;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
