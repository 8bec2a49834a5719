package com.jaldavia.service.api.user.bean;

import java.io.Serializable;

/**
 * The answer to a withdrawal: the diamonds left.
 */
public class CashBean implements Serializable {
    private double diamondNum;

    public double getDiamondNum() {
        return diamondNum;
    }

    public void setDiamondNum(double diamondNum) {
        this.diamondNum = diamondNum;
    }
}
