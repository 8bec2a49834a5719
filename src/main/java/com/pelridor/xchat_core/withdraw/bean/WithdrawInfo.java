package com.pelridor.xchat_core.withdraw.bean;

import java.io.Serializable;

/**
 * The user's withdrawal state: diamonds held, and whether a phone is bound (needed to withdraw).
 */
public class WithdrawInfo implements Serializable {

    public long uid;
    public double diamondNum;
    public boolean isNotBoundPhone;
    public String alipayAccount;
    public String alipayAccountName;

    @Override
    public String toString() {
        return "WithdrawInfo{uid=" + uid + ", diamondNum=" + diamondNum + ", isNotBoundPhone=" + isNotBoundPhone + "}";
    }
}
