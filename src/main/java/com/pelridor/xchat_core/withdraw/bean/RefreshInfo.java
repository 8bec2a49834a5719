package com.pelridor.xchat_core.withdraw.bean;

import java.io.Serializable;

/**
 * Posted when a payout account was bound, so the withdrawal screen loads again.
 */
public class RefreshInfo implements Serializable {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "RefreshInfo{type=" + type + "}";
    }
}
