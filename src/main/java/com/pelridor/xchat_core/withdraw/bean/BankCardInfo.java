/*
 * Plain serializable pair of a bank id and its display name, with a getter and setter for each and
 * a toString that prints both. Nothing is validated.
 */
package com.pelridor.xchat_core.withdraw.bean;

import java.io.Serializable;

/**
 * A bank the user can bind a card of.
 */
public class BankCardInfo implements Serializable {

    /**
     * 0 when never set.
     */
    private int bankId;
    private String bankName;

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    @Override
    public String toString() {
        return "BankCardInfo{bankId=" + bankId + ", bankName=" + bankName + "}";
    }
}
